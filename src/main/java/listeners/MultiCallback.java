package listeners;

import adsplugin.NativeAdHolder;
import com.google.android.gms.ads.OnPaidEventListener;
import handlers.MultiHandler;

// Only kind 16 is used: a native ad's paid-event listener, handing each paid event to the ad manager.
public class MultiCallback implements OnPaidEventListener {
    public final int kind;
    private final MultiHandler manager;
    private final NativeAdHolder holder;

    public MultiCallback(int kind, MultiHandler manager, NativeAdHolder holder) {
        this.kind = kind;
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void onPaidEvent(Object value) {
        // Other kinds ignore paid events.
        switch (kind) {
            case 16:
                // Forwards the holder's ad id so the Dart side can tell which ad was paid for.
                manager.onPaidEvent(holder.adId, value);
                break;
        }
    }
}
