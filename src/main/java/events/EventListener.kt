/*
 * A listener with one callback, onSetupCompleted, which takes no arguments.
 */
package events

interface EventListener {
    fun onSetupCompleted()
}
