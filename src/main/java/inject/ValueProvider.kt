/*
 * A functional supplier that returns a value of any type, possibly null.
 */
package inject

fun interface ValueProvider {
    fun get(): Any?
}
