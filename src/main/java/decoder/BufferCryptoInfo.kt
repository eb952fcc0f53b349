package decoder

import android.media.MediaCodec

// Holds the framework crypto info of one encrypted input buffer.
class BufferCryptoInfo {
    val frameworkCryptoInfo = MediaCodec.CryptoInfo()
}
