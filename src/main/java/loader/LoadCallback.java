/*
 * The Java callback for a Loadable's outcome: completion, cancellation with a released flag, or an
 * error.
 */
package loader;

import java.io.IOException;
import loaderrors.ErrorAction;

public interface LoadCallback {

    /**
     * The returned ErrorAction's retry flag tells the loader whether to retry or give up.
     */
    ErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);

    void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);
}
