// Stands in for AndroidX's Fragment.
package androidx.fragment.app;

import android.content.Intent;
import result.RegistryOwner;

public class Fragment {
    public FragmentHostCallback mHost;
    public int requestCode;
    public int resultCode;
    public Intent data;

    /**
     * Stores the three arguments for tests to read; AndroidX's default keeps none of them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * Returns the host's RegistryOwner field, not a FragmentActivity as AndroidX's requireActivity
     * does.
     */
    public RegistryOwner requireActivity() {
        RegistryOwner activity = mHost == null ? null : mHost.activity;
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
