package rpc

/** Names a header and the codec that turns its value bytes into a value. */
class HeaderKey(val name: String, val codec: (ByteArray) -> Any?)

/** Response headers in arrival order; names are Latin-1 bytes, values ASCII bytes. */
class HeaderBlock {
    private val names = ArrayList<ByteArray>()
    private val values = ArrayList<ByteArray>()

    val size: Int
        get() = names.size

    fun put(name: String, value: String) {
        // Characters outside Latin-1 are stored as '?'.
        names.add(name.toByteArray(Charsets.ISO_8859_1))
        // Characters outside ASCII are stored as '?'.
        values.add(value.toByteArray(Charsets.US_ASCII))
    }

    fun nameAt(index: Int): ByteArray = names[index]

    // The last value received under the key's name (names compared ignoring case), or null.
    fun get(key: HeaderKey): Any? {
        // Scans from the end, so a repeated header yields its latest value.
        for (i in names.indices.reversed()) {
            // The codec runs again on every get; its result is not cached.
            if (String(names[i], Charsets.ISO_8859_1).equals(key.name, true)) return key.codec(values[i])
        }
        return null
    }

    companion object {
        @JvmField
        val ASCII_CODEC: (ByteArray) -> Any? = { String(it, Charsets.US_ASCII) }
    }
}
