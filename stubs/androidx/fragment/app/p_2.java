// Stands in for AndroidX's DialogFragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

public class p_2 {
    public boolean C0;
    public Dialog G0;
    public View view;

    public View K() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }
}
