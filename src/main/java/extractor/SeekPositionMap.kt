/*
 * Reports a stream's duration in microseconds and whether seeking within it is possible.
 */
package extractor

interface SeekPositionMap {
    fun getDurationUs(): Long

    fun isSeekable(): Boolean
}
