// Stands in for AndroidX's DialogFragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

public class DialogFragment {
    public boolean mShowsDialog;
    public Dialog mDialog;
    public View view;

    /**
     * Returns the public view field set directly, not a view from onCreateView as in AndroidX.
     */
    public View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }
}
