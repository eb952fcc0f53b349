package fragments;

import androidx.fragment.app.Fragment;
import java.util.HashMap;

public class FragmentRegistry {
    private final HashMap<String, Fragment> added = new HashMap<>();

    public void add(String who, Fragment fragment) {
        // A second add with the same id replaces the earlier fragment.
        added.put(who, fragment);
    }

    // Null when no added fragment has this id.
    public Fragment findByWho(String who) {
        return added.get(who);
    }
}
