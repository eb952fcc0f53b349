/*
 * A seek map for a stream of known duration that never allows seeking.
 */
package extractor

class UnseekablePositionMap(private val durationUs: Long) : SeekPositionMap {
    override fun getDurationUs(): Long = durationUs

    override fun isSeekable(): Boolean = false
}
