package adsplugin;

import adstyles.AdTemplateOptions;
import android.content.Context;
import com.google.android.ads.nativetemplates.TemplateView;
import handlers.MultiHandler;

// A native ad asked for by the Dart side: its template options, and the view once it is rendered.
public class NativeAdHolder {
    public AdTemplateOptions templateOptions;
    public Context context;
    /**
     * Null until the ad is rendered; the constructor leaves it unset.
     */
    public TemplateView templateView;
    public MultiHandler adManager;
    public int adId;

    public NativeAdHolder(Context context, int adId, MultiHandler adManager, AdTemplateOptions templateOptions) {
        this.context = context;
        this.adId = adId;
        this.adManager = adManager;
        this.templateOptions = templateOptions;
    }
}
