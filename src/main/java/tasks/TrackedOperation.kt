/*
 * Pairs an update callback with the operation's current state, which is null until set.
 */
package tasks

class TrackedOperation(val onUpdate: Runnable) {
    var state: OperationState? = null
}
