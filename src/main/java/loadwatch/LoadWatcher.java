package loadwatch;

import java.io.IOException;

// Watches one load: it completes on success, and errors go to its listener.
public class LoadWatcher {

    public interface Listener {
        void onError(IOException e);
    }

    public final Listener listener;
    public boolean completed;

    public LoadWatcher(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only sets the flag; the listener is not told about success.
     */
    public void onLoaded() {
        completed = true;
    }
}
