package extractor

import java.io.EOFException

// An input over the given bytes; peeking reads ahead from peekBufferPosition without consuming.
class PeekableInput(private val data: ByteArray) {
    var peekBufferPosition = 0

    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        if (!advancePeekPosition(length, allowEndOfInput)) return false
        // The position has already advanced, so the copy starts length bytes back.
        System.arraycopy(data, peekBufferPosition - length, target, offset, length)
        return true
    }

    // Past the end it returns false if allowEndOfInput, else throws EOFException.
    fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean {
        // Reaching the end exactly is allowed. On failure the position stays where it was.
        if (peekBufferPosition + length > data.size) {
            if (allowEndOfInput) return false
            throw EOFException()
        }
        peekBufferPosition += length
        return true
    }
}
