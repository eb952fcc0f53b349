/*
 * toTypeface maps BOLD and MONOSPACE to the shared Typeface constants, ITALIC to the default
 * family in italic, and NORMAL, through the default branch, to Typeface.DEFAULT.
 */
package adstyles;

import android.graphics.Typeface;

public enum FontStyle {
    NORMAL, BOLD, ITALIC, MONOSPACE;

    public Typeface toTypeface() {
        switch (this) {
            case BOLD:
                return Typeface.DEFAULT_BOLD;
            case ITALIC:
                return Typeface.defaultFromStyle(Typeface.ITALIC);
            case MONOSPACE:
                return Typeface.MONOSPACE;
            default:
                return Typeface.DEFAULT;
        }
    }
}
