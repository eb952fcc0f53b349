// Stand-in for the native-templates library's template view: it keeps its styles and ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import templates.TemplateStyleSet;

public class TemplateView extends FrameLayout {
    public TemplateStyleSet styles;
    public NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the styles and applies mainBackground, while the library's TemplateView also
     * styles its text and child views.
     */
    public void setStyles(TemplateStyleSet styles) {
        this.styles = styles;
        if (styles.mainBackground != null) {
            setBackground(styles.mainBackground);
        }
    }

    /**
     * Only stores the ad, unlike the library, which fills the template's views from it.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
