package fragments;

import androidx.fragment.app.x_2;
import java.util.HashMap;

public class FragmentRegistry {
    private final HashMap<String, x_2> added = new HashMap<>();

    public void add(String who, x_2 fragment) {
        added.put(who, fragment);
    }

    // Null when no added fragment has this id.
    public x_2 findByWho(String who) {
        return added.get(who);
    }
}
