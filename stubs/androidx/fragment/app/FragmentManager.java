// Stands in for AndroidX's FragmentManager.
package androidx.fragment.app;

import fragments.FragmentRegistry;
import java.util.ArrayDeque;

public class FragmentManager {
    public final ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    public FragmentRegistry mFragmentStore = new FragmentRegistry();

    // Stands in for AndroidX's record of an activity launched for result.
    public static class LaunchedFragmentInfo {
        public String mWho;
        public int mRequestCode;

        public LaunchedFragmentInfo(String who, int requestCode) {
            this.mWho = who;
            this.mRequestCode = requestCode;
        }
    }
}
