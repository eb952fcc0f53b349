package ean

import bitmatrix.BitMatrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.oned.EAN13Writer
import java.util.EnumMap

// EAN-13 through ZXing; `size` is the least width and height, 0 for the code's own size.
class Ean13Writer(val size: Int) {
    /**
     * Format codes are 1-based, so code 1 picks BarcodeFormat's first constant. Hint keys must be
     * EncodeHintType values.
     */
    @Suppress("UNCHECKED_CAST")
    fun encode(contents: String, format: Int, hints: EnumMap<*, *>?): BitMatrix =
        EAN13Writer().encode(contents, BarcodeFormat.values()[format - 1], size, size, hints as Map<EncodeHintType, *>?)
}
