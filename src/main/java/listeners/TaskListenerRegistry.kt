package listeners

import com.google.firebase.storage.StorageTask
import java.util.concurrent.ConcurrentLinkedQueue

/** The listeners of one [task], with their handlers; changed under `task.syncObject` (TaskRunner kind 13). */
class TaskListenerRegistry(val task: StorageTask) {
    /**
     * A plain HashMap; change it only while holding task.syncObject.
     */
    val handlers = HashMap<Any?, Any?>()
    val listenerQueue = ConcurrentLinkedQueue<Any?>()
}
