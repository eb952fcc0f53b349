/*
 * Public mutable bag of template styling: five background drawables, and for each of four text
 * roles (primary, secondary, tertiary, call to action) a color, a typeface and a size, read with
 * no checks.
 */
package templates;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

// Styles a template applies; null, 0 and 0f mean "keep the template's default".
public class TemplateStyleSet {
    public ColorDrawable mainBackground;
    public ColorDrawable primaryBackground;
    public ColorDrawable secondaryBackground;
    public ColorDrawable tertiaryBackground;
    public ColorDrawable callToActionBackground;
    public int primaryTextColor;
    public int secondaryTextColor;
    public int tertiaryTextColor;
    public int callToActionTextColor;
    public Typeface primaryTypeface;
    public Typeface secondaryTypeface;
    public Typeface tertiaryTypeface;
    public Typeface callToActionTypeface;
    /**
     * The ads test expects 12f passed in through TextStyleOptions to arrive as
     * callToActionTextSize.
     */
    public float primaryTextSize;
    public float secondaryTextSize;
    public float tertiaryTextSize;
    public float callToActionTextSize;
}
