/*
 * An interface that feeds a codec's input buffers by index, as plain or crypto-described data,
 * with start, flush, shutdown and an error check.
 */
package shared

import android.os.Bundle
import decoder.BufferCryptoInfo

// Queues input buffers to a codec.
interface InputBufferQueue {
    fun start()

    fun flush()

    fun shutdown()

    fun maybeThrowException()

    fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int)

    fun queueSecureInputBuffer(index: Int, cryptoInfo: BufferCryptoInfo, presentationTimeUs: Long, flags: Int)

    fun setParameters(bundle: Bundle)
}
