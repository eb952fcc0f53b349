package tasks

// An operation that stays in the key index only while something retains it.
class Operation(var retained: Boolean) {
    /**
     * Read on activation: the operation's key stays indexed only while this is true.
     */
    fun isRetained(): Boolean = retained
}
