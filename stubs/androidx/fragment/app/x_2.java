// Stands in for AndroidX's Fragment.
package androidx.fragment.app;

import android.content.Intent;
import result.RegistryOwner;

public class x_2 {
    public B_2 S;
    public int requestCode;
    public int resultCode;
    public Intent data;

    public void s(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public RegistryOwner I() {
        RegistryOwner activity = S == null ? null : S.e;
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
