package id3

import framefilter.FramePredicate
import metadata.Id3Frame
import metadata.Metadata

// Decodes one whole ID3v2 tag, header included, keeping the frames the predicate (if any) accepts.
class Id3Decoder(private val framePredicate: FramePredicate?) {

    fun decode(size: Int, data: ByteArray): Metadata? {
        if (size < 10 || String(data, 0, 3, Charsets.ISO_8859_1) != "ID3") return null
        val synchSafeFrames = data[3].toInt() >= 4
        val end = minOf(size, 10 + readInt(data, 6, true))
        val frames = ArrayList<Id3Frame>()
        var pos = 10
        // Each frame: a 4-character id, a size, 2 flag bytes, the body. A zero byte starts the padding.
        while (pos + 10 <= end && data[pos].toInt() != 0) {
            val id = String(data, pos, 4, Charsets.ISO_8859_1)
            val bodySize = readInt(data, pos + 4, synchSafeFrames)
            val body = pos + 10
            if (bodySize < 0 || body + bodySize > end) break
            if (framePredicate == null || framePredicate.accept(id)) frames.add(Id3Frame(id, data.copyOfRange(body, body + bodySize)))
            pos = body + bodySize
        }
        return Metadata(frames)
    }

    // A big-endian 4-byte size; synchsafe sizes carry 7 bits a byte (ID3v2.4 frames and every tag header).
    private fun readInt(data: ByteArray, at: Int, synchSafe: Boolean): Int {
        var value = 0
        for (i in at until at + 4) value = (value shl (if (synchSafe) 7 else 8)) or (data[i].toInt() and 0xFF)
        return value
    }
}
