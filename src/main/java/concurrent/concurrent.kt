package concurrent

import android.os.StrictMode
import com.google.android.gms.tasks.TaskCompletionSource
import dispatch.TaskRunner
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadFactory

typealias SettableTask = TaskCompletionSource<Any?>

/** Its threads first take [priority] and [threadPolicy] (TaskRunner kind 10), then run their task. */
class PriorityThreadFactory(val priority: Int, val threadPolicy: StrictMode.ThreadPolicy?) : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(TaskRunner(10, this, r))
}

/** Runs at most [limit] tasks at a time on [executor]; each frees its permit when done (TaskRunner kind 12). */
class ThrottledExecutor(private val executor: Executor, limit: Int) : Executor {
    /**
     * A limit of zero or less starts nothing until permits are released.
     */
    val permits = Semaphore(limit)
    private val queue = ConcurrentLinkedQueue<Runnable>()

    override fun execute(command: Runnable) {
        // Queued before scheduling, so tasks reach the executor in queue order.
        queue.add(TaskRunner(12, this, command))
        scheduleNext()
    }

    fun scheduleNext() {
        // Each permit taken is either passed on with a task or given back, so at most limit tasks
        // run at once.
        while (permits.tryAcquire()) {
            val next = queue.poll()
            if (next != null) {
                executor.execute(next)
            } else {
                permits.release()
                // a task queued while the permit was held would otherwise wait for the next call
                if (queue.isEmpty()) return
            }
        }
    }
}
