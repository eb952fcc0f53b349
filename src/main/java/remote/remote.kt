package remote

import com.google.firebase.firestore.remote.OnlineStateTracker

object DebugHeaders {
    // Lower-case names of the response headers worth logging.
    val LOGGED_NAMES: Set<String> = setOf("date", "server", "via", "x-request-id")
}

/** A stream to the server: only its state is kept here. */
open class StreamBase {
    /**
     * A new stream starts not started, with zero backoff.
     */
    var started = false
    var backoffMs = 0L

    fun start() {
        started = true
    }

    fun stop() {
        started = false
    }

    fun resetBackoff() {
        backoffMs = 0L
    }
}

class WriteChannel : StreamBase()

class WatchChannel : StreamBase()

class RemoteStore {
    var networkEnabled = false
    val onlineStateTracker = OnlineStateTracker()
    val writeStream = WriteChannel()
    val watchStream = WatchChannel()

    /**
     * Stops both streams but leaves networkEnabled and the backoff as they are.
     */
    fun stopStreams() {
        writeStream.stop()
        watchStream.stop()
    }

    /**
     * Calling this again is harmless, since start only sets a flag.
     */
    fun enableNetwork() {
        networkEnabled = true
        writeStream.start()
        watchStream.start()
    }
}
