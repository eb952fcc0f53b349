package mediautil

// A byte buffer read big-endian from a settable position.
class ParsableByteArray(limit: Int) {
    val data = ByteArray(limit)
    private var pos = 0

    fun setPosition(position: Int) {
        pos = position
    }

    fun skipBytes(count: Int) {
        pos += count
    }

    /**
     * For example, bytes 01 02 03 give 66051.
     */
    fun readUnsignedInt24(): Int = (read() shl 16) or (read() shl 8) or read()

    // 4 bytes of 7 bits each, high byte first.
    fun readSynchSafeInt(): Int = (read() shl 21) or (read() shl 14) or (read() shl 7) or read()

    /**
     * Reading past the array's end throws ArrayIndexOutOfBoundsException.
     */
    private fun read(): Int = data[pos++].toInt() and 0xFF
}
