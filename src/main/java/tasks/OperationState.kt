package tasks

// A state of a tracked operation: the action that installs it, the handle of its operation and its key.
class OperationState(val action: Runnable, val handle: Handle?, private val id: Any?) {
    /**
     * The key a tracker indexes this operation under; may be null.
     */
    fun key(): Any? = id

    class Handle(val value: Operation)
}
