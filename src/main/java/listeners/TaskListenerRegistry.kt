package listeners

import com.google.firebase.storage.w_2
import java.util.concurrent.ConcurrentLinkedQueue

/** The listeners of one [task], with their handlers; changed under `task.a` (TaskRunner kind 13). */
class TaskListenerRegistry(val task: w_2) {
    val handlers = HashMap<Any?, Any?>()
    val listenerQueue = ConcurrentLinkedQueue<Any?>()
}
