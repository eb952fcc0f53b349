package enums

/**
 * Code 1 maps to ordinal 0, and code 0 gives -1.
 */
object EnumSupport {
    // Enum codes are 1-based.
    fun ordinal(value: Int): Int = value - 1
}
