package enums

import com.google.zxing.BarcodeFormat

object FormatNames {
    // Format codes are 1-based positions in ZXing's BarcodeFormat.
    fun nameOf(format: Int): String = BarcodeFormat.values()[format - 1].name
}
