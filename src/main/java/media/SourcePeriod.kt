package media

import extractor.SeekPositionMap

// A progressive source period; TaskRunner kind 2 applies an extracted seek map to it.
class SourcePeriod(val listener: Listener, val lengthKnown: Boolean, val streamHeaders: Any?) {
    var seekMap: SeekPositionMap? = null
    /**
     * The same unset value that MediaUtil.convertDuration passes through unchanged.
     */
    var durationUs = -9223372036854775807L
    var isLive = false
    var dataType = 1
    var prepared = false
        private set

    // Preparation finishes once a seek map is there.
    fun maybeFinishPrepare() {
        // Once prepared, the period stays prepared; clearing the seek map later does not undo it.
        if (seekMap != null) prepared = true
    }

    fun interface Listener {
        fun onSourceInfoRefreshed(durationUs: Long, seekable: Boolean, live: Boolean)
    }
}
