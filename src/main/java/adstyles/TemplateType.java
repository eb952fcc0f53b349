package adstyles;

import app.platform.R;

// Native-ad template sizes, each with its layout.
public enum TemplateType {
    SMALL(R.layout.native_ad_template);

    public final int layoutId;

    TemplateType(int layoutId) {
        this.layoutId = layoutId;
    }
}
