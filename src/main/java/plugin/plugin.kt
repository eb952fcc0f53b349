package plugin

import messaging.MethodResult
import tasks.TrackedOperation

class ResultHolder(val result: MethodResult)

// Pending and active operations, and the operations indexed by key; the lock is the tracker.
class OperationTracker {
    val active = HashSet<TrackedOperation>()
    val pending = HashSet<TrackedOperation>()
    val byKey = HashMap<Any?, TrackedOperation>()

    /**
     * Runs the operation's update callback at once, on the calling thread.
     */
    fun refresh(op: TrackedOperation) = op.onUpdate.run()
}
