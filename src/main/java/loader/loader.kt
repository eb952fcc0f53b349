/*
 * Provides Kotlin loader types: two shared error actions and a callback interface with the same
 * three methods as LoadCallback.
 */
package loader

import java.io.IOException
import loaderror.LoadErrorAction
import loaderrors.ErrorAction

object Loader {
    // A port bind failure may be retried.
    @JvmField val RETRY: LoadErrorAction = ErrorAction(true)
    /**
     * This reuses the LoadRunner instance, so DONT_RETRY and NO_RETRY are one object.
     * LoadErrorAction is only an alias of ErrorAction.
     */
    @JvmField val DONT_RETRY: LoadErrorAction = LoadRunner.NO_RETRY
}

interface LoaderCallback {
    fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long)

    fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)

    fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int,
    ): LoadErrorAction
}
