// Stands in for AndroidX's fragment host callbacks.
package androidx.fragment.app;

import result.RegistryOwner;

public class FragmentHostCallback {
    public RegistryOwner activity;
}
