package shared;

import android.os.Handler;
import android.view.Surface;

// Hands video events to a listener on the handler's thread (no handler: no events).
public class VideoEventDispatcher {

    public interface Listener {
        void onRenderedFirstFrame(Surface surface, long renderTimeMs);
    }

    public final Handler handler;
    public final Listener listener;

    /**
     * Neither argument is checked. A null handler is allowed and turns events off.
     */
    public VideoEventDispatcher(Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
