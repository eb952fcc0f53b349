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
    @JvmField var timestamp = UNSET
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
    val loadInfo = LoadInfo(RtpLoadable(track))
    var loading = false
    var canceled = false

    fun startLoading() {
        loading = true
    }

    fun cancelLoad() {
        loading = false
        canceled = true
    }
}

// A task posted for a period; kind 1 finishes preparation once setup is done.
class PeriodTask(private val period: StreamPeriod, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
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
    val handler = Handler(Looper.getMainLooper())
    var notifyDiscontinuity = false
    private val sourceListener = PeriodListener(PlatformBridge(source))
    private var pendingSeekUs = UNSET
    private var requestedSeekUs = UNSET
    private var tcpRetrySeekUs = UNSET

    // The least buffered position of the live loaders; 0 while no data has arrived.
    fun getBufferedPositionUs(): Long =
        rtspLoaderWrappers.filter { !it.canceled }.minOfOrNull { it.loadInfo.loadable.bufferedPositionUs } ?: 0L

    // With no data over UDP yet, the position waits for the TCP retry. A seek requested while one
    // is pending waits for it to finish.
    fun seekToUs(positionUs: Long) {
        if (getBufferedPositionUs() == 0L && !isUsingRtpTcp) {
            tcpRetrySeekUs = positionUs
        } else if (pendingSeekUs != UNSET) {
            requestedSeekUs = positionUs
        } else {
            pendingSeekUs = positionUs
            requestedSeekUs = positionUs
            for (wrapper in rtspLoaderWrappers) if (!wrapper.canceled) wrapper.loadInfo.loadable.seekPositionUs = positionUs
        }
    }

    companion object {
        fun listener(p: StreamPeriod) = p.sourceListener

        fun isSeekPending(p: StreamPeriod) = p.pendingSeekUs != UNSET

        fun pendingSeekPosition(p: StreamPeriod) = p.pendingSeekUs

        fun requestedSeekPosition(p: StreamPeriod) = p.requestedSeekUs

        fun pendingSeekPositionForTcpRetry(p: StreamPeriod) = p.tcpRetrySeekUs

        fun clearPendingSeekPosition(p: StreamPeriod) {
            p.pendingSeekUs = UNSET
        }

        fun clearRequestedSeekPosition(p: StreamPeriod) {
            p.requestedSeekUs = UNSET
        }

        fun clearPendingSeekPositionForTcpRetry(p: StreamPeriod) {
            p.tcpRetrySeekUs = UNSET
        }

        // Every track is selected.
        fun selectedLoadInfos(p: StreamPeriod) = p.rtspLoaderWrappers.map { it.loadInfo }

        // Switches to RTP over TCP: each live loader restarts on a new wrapper, and the TCP retry
        // position stays set to resume from.
        fun retryWithRtpTcp(p: StreamPeriod) {
            p.isUsingRtpTcp = true
            for (i in p.rtspLoaderWrappers.indices) {
                val old = p.rtspLoaderWrappers[i]
                if (old.canceled) continue
                old.cancelLoad()
                p.rtspLoaderWrappers[i] = LoaderWrapper(p, old.track, old.trackId, p.dataChannelFactory).apply { startLoading() }
            }
        }
    }
}
