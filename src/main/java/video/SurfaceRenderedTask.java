package video;

import android.view.Surface;
import shared.VideoEventDispatcher;

// Tells the dispatcher's listener that the surface got its first frame at that time.
public class SurfaceRenderedTask implements Runnable {

    private final VideoEventDispatcher dispatcher;
    private final Surface surface;
    private final long renderTimeMs;

    public SurfaceRenderedTask(VideoEventDispatcher dispatcher, Surface surface, long renderTimeMs) {
        this.dispatcher = dispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is built, so one swapped in between
        // gets the call.
        dispatcher.listener.onRenderedFirstFrame(surface, renderTimeMs);
    }
}
