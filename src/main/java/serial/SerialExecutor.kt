/*
 * Wraps each command in a TaskRunner, queues it, and passes the queue head to the wrapped executor
 * whenever active is null.
 */
package serial

import dispatch.TaskRunner
import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs its tasks one after another on [executor] (TaskRunner kind 17). */
class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(TaskRunner(17, this, command))
        if (active == null) scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        // An empty queue sets active to null, so the next execute schedules its task at once.
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
