package enums

import com.google.zxing.BarcodeFormat

/**
 * This never throws: an unknown code such as 0 falls back to "0".
 */
object FormatNames {
    // Format codes are 1-based positions in ZXing's BarcodeFormat; a code outside it is named by its number.
    fun nameOf(format: Int): String = BarcodeFormat.values().getOrNull(format - 1)?.name ?: format.toString()
}
