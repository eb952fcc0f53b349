package rtsp

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.platform.bridge.PlatformBridge
import errors.PlaybackError
import java.io.IOException
import loader.Loadable

// "No position".
private const val UNSET = -9223372036854775807L

class MediaTrack(val uri: Uri)

class TrackTiming(val uri: Uri, val rtpTimestamp: Long, val sequenceNumber: Int)

class UnsupportedTransportException(message: String) : PlaybackError(message, null)

// The RTSP client; nothing opens sockets here, so it only keeps its state (1 = ready).
class RtspClient {
    var rtspState = 0
}

// The period's listener: both actions go to the RTSP source's timeline updater.
class PeriodListener(private val bridge: PlatformBridge) {
    fun onSourceInfoRefreshed(timing: SessionTiming) = bridge.updateTimeRange(timing)

    fun onSeekingUnsupported() = bridge.resetPendingState()
}

class RtpLoadable(val track: MediaTrack) : Loadable {
    /**
     * Unset until RTP timing arrives.
     */
    @JvmField var timestamp = UNSET
    /**
     * -1 means no sequence number yet.
     */
    @JvmField var sequenceNumber = -1
    var seekPositionUs = UNSET
    // Set as RTP data arrives; 0 while none has.
    var bufferedPositionUs = 0L

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    fun setSequenceNumber(sequenceNumber: Int) {
        this.sequenceNumber = sequenceNumber
    }

    /**
     * Sets both together, so the seek position and its RTP timestamp stay matched.
     */
    fun seekToUs(positionUs: Long, rtpTimestamp: Long) {
        seekPositionUs = positionUs
        timestamp = rtpTimestamp
    }
}

class LoadInfo(val loadable: RtpLoadable) {
    fun getTrackUri(): Uri = loadable.track.uri
}

// Owns one track's load.
class LoaderWrapper(period: StreamPeriod, val track: MediaTrack, val trackId: Int, factory: Any?) {
    /**
     * Each wrapper gets a new loadable, so a replacement wrapper starts with unset timing.
     */
    val loadInfo = LoadInfo(RtpLoadable(track))
    var loading = false
    var canceled = false

    fun startLoading() {
        loading = true
    }

    /**
     * A canceled wrapper stays in the list but is skipped by seeks, buffering and the TCP retry.
     */
    fun cancelLoad() {
        loading = false
        canceled = true
    }
}

// A task posted for a period; kind 1 finishes preparation once setup is done.
class PeriodTask(private val period: StreamPeriod, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Other kinds do nothing.
            1 -> period.prepared = true
        }
    }
}

class StreamPeriod(source: RtspSource, val dataChannelFactory: Any?) {
    var prepared = false
    var preparationError: IOException? = null
    var portBindingRetryCount = 0
    var playbackException: IOException? = null
    val rtspLoaderWrappers = ArrayList<LoaderWrapper>()
    val rtspClient = RtspClient()
    var isUsingRtpTcp = false
    /**
     * Tasks posted here run on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var notifyDiscontinuity = false
    private val sourceListener = PeriodListener(PlatformBridge(source))
    /**
     * UNSET in each of these three means there is no seek of that kind.
     */
    private var pendingSeekUs = UNSET
    private var requestedSeekUs = UNSET
    private var tcpRetrySeekUs = UNSET

    // The least buffered position of the live loaders; 0 while no data has arrived.
    fun getBufferedPositionUs(): Long =
        rtspLoaderWrappers.filter { !it.canceled }.minOfOrNull { it.loadInfo.loadable.bufferedPositionUs } ?: 0L

    // With no data over UDP yet, the position waits for the TCP retry. A seek requested while one
    // is pending waits for it to finish.
    fun seekToUs(positionUs: Long) {
        // Over UDP with nothing buffered, a seek to 5000000 stores only the TCP retry position,
        // and no loader moves.
        if (getBufferedPositionUs() == 0L && !isUsingRtpTcp) {
            tcpRetrySeekUs = positionUs
        } else if (pendingSeekUs != UNSET) {
            requestedSeekUs = positionUs
        } else {
            pendingSeekUs = positionUs
            requestedSeekUs = positionUs
            // Canceled loaders are skipped.
            for (wrapper in rtspLoaderWrappers) if (!wrapper.canceled) wrapper.loadInfo.loadable.seekPositionUs = positionUs
        }
    }

    companion object {
        fun listener(period: StreamPeriod) = period.sourceListener

        /**
         * A seek is pending while pendingSeekUs holds a position. Clearing it lets the next seek
         * apply at once.
         */
        fun isSeekPending(period: StreamPeriod) = period.pendingSeekUs != UNSET

        fun pendingSeekPosition(period: StreamPeriod) = period.pendingSeekUs

        fun requestedSeekPosition(period: StreamPeriod) = period.requestedSeekUs

        fun pendingSeekPositionForTcpRetry(period: StreamPeriod) = period.tcpRetrySeekUs

        fun clearPendingSeekPosition(period: StreamPeriod) {
            period.pendingSeekUs = UNSET
        }

        fun clearRequestedSeekPosition(period: StreamPeriod) {
            period.requestedSeekUs = UNSET
        }

        fun clearPendingSeekPositionForTcpRetry(period: StreamPeriod) {
            period.tcpRetrySeekUs = UNSET
        }

        // Every track is selected.
        fun selectedLoadInfos(period: StreamPeriod) = period.rtspLoaderWrappers.map { it.loadInfo }

        // Switches to RTP over TCP: each live loader restarts on a new wrapper, and the TCP retry
        // position stays set to resume from.
        fun retryWithRtpTcp(period: StreamPeriod) {
            period.isUsingRtpTcp = true
            // Replaces entries by index, so the list keeps its order and size and nothing is added
            // or removed during the loop.
            for (i in period.rtspLoaderWrappers.indices) {
                val old = period.rtspLoaderWrappers[i]
                if (old.canceled) continue
                // The old load is canceled before its replacement starts.
                old.cancelLoad()
                period.rtspLoaderWrappers[i] = LoaderWrapper(period, old.track, old.trackId, period.dataChannelFactory).apply { startLoading() }
            }
        }
    }
}
