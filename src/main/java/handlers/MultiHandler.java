package handlers;

import android.content.ClipDescription;
import android.net.Uri;
import com.google.android.gms.ads.ResponseInfo;
import java.util.HashMap;
import java.util.Map;

// Two roles picked by `kind`: 7 holds input content (below API 25); AD_MANAGER tells the Dart side about ad
// events through the channel it was given.
public class MultiHandler {
    /**
     * Kind 0 marks the ad manager; the channel constructor always uses it.
     */
    public static final int AD_MANAGER = 0;

    // The host's method channel to the Dart side.
    public interface Channel {
        void invokeMethod(String method, Object arguments);
    }

    public final int kind;
    public Uri contentUri;
    public ClipDescription description;
    public Uri linkUri;
    private Channel channel;

    public MultiHandler(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.kind = kind;
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    public MultiHandler(Channel channel) {
        this.kind = AD_MANAGER;
        this.channel = channel;
    }

    public void onAdLoaded(int adId, ResponseInfo responseInfo) {
        // The ResponseInfo is sent under the key "responseInfo".
        send(adId, "onAdLoaded", "responseInfo", responseInfo);
    }

    public void onPaidEvent(int adId, Object value) {
        send(adId, "onPaidEvent", "value", value);
    }

    // Only the ad manager talks to the Dart side; kind 7 just keeps its three values.
    private void send(int adId, String eventName, String key, Object value) {
        // Other kinds send nothing.
        switch (kind) {
            case AD_MANAGER:
                Map<String, Object> args = new HashMap<>();
                args.put("adId", adId);
                args.put("eventName", eventName);
                args.put(key, value);
                // The arguments hold adId, eventName and one event-specific key, for example
                // "value" for paid events.
                channel.invokeMethod("onAdEvent", args);
                break;
        }
    }
}
