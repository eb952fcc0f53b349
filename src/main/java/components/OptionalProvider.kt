package components

import inject.ValueProvider

/** A value provided later, once (TaskRunner kind 7); handlers wait for it under this object's lock. */
class OptionalProvider {
    @Volatile
    var delegate: ValueProvider = EMPTY
    // Starts as a no-op, so a value may be provided before anyone waits; whenAvailable chains onto it.
    var handler: Handler? = Handler {}

    fun interface Handler {
        fun handle(provider: ValueProvider)
    }

    // Runs [newHandler] once the value is provided, at once if it already is; waiting handlers run in order.
    fun whenAvailable(newHandler: Handler) {
        // The check and the chaining happen under the lock; the handlers themselves run outside
        // it.
        val ready = synchronized(this) {
            if (delegate === EMPTY) {
                val previous = handler
                // Earlier handlers run first, then the new one, all with the same provider.
                handler = Handler { previous?.handle(it); newHandler.handle(it) }
                null
            } else delegate
        }
        ready?.let { newHandler.handle(it) }
    }

    companion object {
        val EMPTY = ValueProvider { null }
    }
}
