package id3

import framefilter.FramePredicate
import metadata.Id3Frame
import metadata.Metadata

// Decodes one whole ID3v2 tag, header included, keeping the frames the predicate (if any) accepts.
class Id3Decoder(private val framePredicate: FramePredicate?) {

    fun decode(size: Int, data: ByteArray): Metadata? {
        // Under 10 bytes there is no full tag header. Non-ID3 data yields null.
        if (size < 10 || String(data, 0, 3, Charsets.ISO_8859_1) != "ID3") return null
        // Version byte 4 and up uses synchsafe frame sizes; versions 2 and 3 use plain bytes.
        val synchSafeFrames = data[3].toInt() >= 4
        val idLength = if (data[3].toInt() == 2) 3 else 4
        val frameHeaderLength = if (idLength == 3) 6 else 10
        // The tag size excludes the 10-byte header, capped by size. For example, a tag size of 100
        // ends at byte 110.
        val end = minOf(size, 10 + readInt(data, 6, 4, true))
        val frames = ArrayList<Id3Frame>()
        var pos = 10
        // Each frame: a 4-character id, a 4-byte size, 2 flag bytes, the body; ID3v2.2 has a 3-character id,
        // a 3-byte size and no flags. A zero byte starts the padding.
        while (pos + frameHeaderLength <= end && data[pos].toInt() != 0) {
            val id = String(data, pos, idLength, Charsets.ISO_8859_1)
            val bodySize = readInt(data, pos + idLength, idLength, synchSafeFrames)
            val bodyStart = pos + frameHeaderLength
            // A negative or overrunning frame size stops decoding, and the frames read so far are
            // kept.
            if (bodySize < 0 || bodyStart + bodySize > end) break
            if (framePredicate == null || framePredicate.accept(id)) frames.add(Id3Frame(id, data.copyOfRange(bodyStart, bodyStart + bodySize)))
            pos = bodyStart + bodySize
        }
        return Metadata(frames)
    }

    // A big-endian size of [count] bytes; synchsafe sizes carry 7 bits a byte (ID3v2.4 frames and every tag header).
    private fun readInt(data: ByteArray, at: Int, count: Int, synchSafe: Boolean): Int {
        var value = 0
        for (i in at until at + count) value = (value shl (if (synchSafe) 7 else 8)) or (data[i].toInt() and 0xFF)
        return value
    }
}
