/*
 * Bundles a template type, a main background color and four text styles: primary, secondary,
 * tertiary and call to action. The constructor stores each argument as given without checking it,
 * so any of them may be null. NativeAdHolder carries one of these per requested ad.
 */
package adstyles;

import android.graphics.drawable.ColorDrawable;

// Style overrides for a native-ad template; a null field keeps the template's default.
public class AdTemplateOptions {
    public final TemplateType templateType;
    public final ColorDrawable mainBackground;
    public final TextStyleOptions primaryStyle;
    public final TextStyleOptions secondaryStyle;
    public final TextStyleOptions tertiaryStyle;
    public final TextStyleOptions callToActionStyle;

    public AdTemplateOptions(TemplateType templateType, ColorDrawable mainBackground, TextStyleOptions primaryStyle,
            TextStyleOptions secondaryStyle, TextStyleOptions tertiaryStyle, TextStyleOptions callToActionStyle) {
        this.templateType = templateType;
        this.mainBackground = mainBackground;
        this.primaryStyle = primaryStyle;
        this.secondaryStyle = secondaryStyle;
        this.tertiaryStyle = tertiaryStyle;
        this.callToActionStyle = callToActionStyle;
    }
}
