package app.platform.bridge;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import java.util.ArrayList;
import java.util.List;
import sdk.SdkSettings;

// Records the app events of one app id, each as its name with its parameters.
public class EventLogger {

    public final String appId;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public EventLogger(Context context, String appId) {
        // A null id means the app's default one.
        this.appId = appId != null ? appId : SdkSettings.getApplicationId();
    }

    /**
     * Synchronized, so events from several threads are added one at a time; each pair holds the
     * name first, then the params.
     */
    public synchronized void logEvent(Bundle params, String eventName) {
        this.events.add(new Pair<>(eventName, params));
    }
}
