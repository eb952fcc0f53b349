package relay

import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList
import video.VideoDimensions

// A player event or analytics callback, delivered to each registered listener.
fun interface ListenerCall {
    fun invoke(listener: MediaListener)
}

/**
 * Every callback has an empty default, so a listener overrides only the ones it needs.
 */
interface MediaListener {
    fun onVideoSizeChanged(dimensions: VideoDimensions) {}

    fun onVideoCodecError(eventTimeMs: Long, error: Exception) {}

    fun onVideoDecoderReleased(eventTimeMs: Long, decoderName: String) {}
}

class ListenerSet : CopyOnWriteArrayList<MediaListener>() {
    // The flag names the event; every registered listener gets every event.
    fun sendEvent(eventFlag: Int, event: ListenerCall) {
        // The flag filters nothing. Iterating a copy-on-write list walks a snapshot, so listeners
        // may be added or removed during delivery.
        for (listener in this) event.invoke(listener)
    }
}

class AnalyticsCollector {
    val listeners = ListenerSet()

    // The event time is the elapsed realtime in ms.
    fun currentEventTime(): Long = SystemClock.elapsedRealtime()

    /**
     * eventTime is not passed on; listeners get only the call.
     */
    fun sendEvent(eventTime: Long, eventFlag: Int, event: ListenerCall) = listeners.sendEvent(eventFlag, event)
}

class Player {
    val analyticsCollector = AnalyticsCollector()
    val listeners = ListenerSet()
    var videoDimensions: VideoDimensions? = null
}

class Host {
    val player = Player()
}

class EventRelay {
    val host = Host()
}
