/*
 * Holds text color, background color, font style and font size for one template text element, each
 * stored as given. The size is a boxed Float that outside code reaches only through getFontSize,
 * so it may be null.
 */
package adstyles;

import android.graphics.drawable.ColorDrawable;

// Text style overrides; a null field keeps the template's default.
public class TextStyleOptions {
    public final ColorDrawable textColor;
    public final ColorDrawable backgroundColor;
    public final FontStyle fontStyle;
    private final Float fontSize;

    public TextStyleOptions(ColorDrawable textColor, ColorDrawable backgroundColor, FontStyle fontStyle, Float fontSize) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.fontStyle = fontStyle;
        this.fontSize = fontSize;
    }

    public Float getFontSize() {
        return fontSize;
    }
}
