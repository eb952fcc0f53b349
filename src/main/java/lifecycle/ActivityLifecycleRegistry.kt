package lifecycle

import java.util.Collections

/** Listeners registered only for an activity's lifetime. */
class ActivityLifecycleRegistry {
    /**
     * Single calls are thread-safe, but iteration must synchronize on the set.
     */
    val scoped: MutableSet<Any?> = Collections.synchronizedSet(HashSet())

    fun unregister(listener: Any?) {
        scoped.remove(listener)
    }

    companion object {
        val instance = ActivityLifecycleRegistry()
    }
}
