// Stand-in for the ad SDK's signal generator; it counts its web-view start attempts.
package signals;

import com.google.android.gms.internal.ads.zzdqv;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public final zzdqv metrics = new zzdqv();
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AtomicBoolean webViewInitialized = new AtomicBoolean();
    public int webViewStarts;

    public void initializeWebView() {
        webViewStarts++;
    }
}
