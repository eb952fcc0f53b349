package components

import inject.ValueProvider

/**
 * A set of values from providers, resolved all at once on the first [get]; TaskRunner kind 8 adds to it.
 * Every change happens under the LazySet's own lock.
 */
class LazySet {
    @Volatile
    var values: MutableSet<Any?>? = null
    val providers: MutableSet<Any?> = HashSet()

    /**
     * Double-checked: the volatile read skips the lock once values is set, and the second check
     * stops two threads resolving the providers.
     */
    fun get(): Set<Any?> = values ?: synchronized(this) {
        values ?: HashSet<Any?>().also { set ->
            providers.forEach { set.add((it as ValueProvider).get()) }
            // Cleared after resolving, so each provider is asked only once.
            providers.clear()
            values = set
        }
    }
}
