// Stand-in for the ad SDK's web-view host.
package adwebview;

import com.google.android.gms.internal.ads.zzceb;

public class WebViewHost {
    public zzceb webView;

    public WebViewHost(zzceb webView) {
        this.webView = webView;
    }
}
