package ordinals

/**
 * For count 3 the codes are 1, 2 and 3; count 0 gives an empty range.
 */
object EnumOrdinals {
    // The 1-based codes of an enum with `count` constants.
    fun of(count: Int): IntRange = 1..count
}
