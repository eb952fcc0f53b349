/*
 * Encodes contents with a format code and optional hints into a ZXing BitMatrix.
 */
package barcode

import bitmatrix.BitMatrix
import java.util.EnumMap

interface BarcodeWriter {
    fun encode(contents: String, format: Int, hints: EnumMap<*, *>?): BitMatrix
}
