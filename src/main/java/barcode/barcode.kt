package barcode

import bitmatrix.BitMatrix
import java.util.EnumMap

interface BarcodeWriter {
    fun encode(s: String, format: Int, hints: EnumMap<*, *>?): BitMatrix
}
