/*
 * Concatenates three strings into a new StringBuilder that can still be appended to.
 */
package text

object Strings {
    fun builderOf(a: String, b: String, c: String): StringBuilder = StringBuilder(a).append(b).append(c)
}
