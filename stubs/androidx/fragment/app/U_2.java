// Stands in for AndroidX's FragmentManager.
package androidx.fragment.app;

import fragments.FragmentRegistry;
import java.util.ArrayDeque;

public class U_2 {
    public final ArrayDeque<P_2> E = new ArrayDeque<>();
    public FragmentRegistry c = new FragmentRegistry();
}
