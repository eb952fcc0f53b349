package collect;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

// An ordered multimap builder: entries keep insertion order and a name may repeat.
public class EntryBuilder {

    private final ArrayList<Map.Entry<String, String>> entries;

    public EntryBuilder(int expectedSize) {
        // expectedSize only presizes the list; a negative value throws IllegalArgumentException.
        this.entries = new ArrayList<>(expectedSize);
    }

    public void add(String name, String value) {
        entries.add(new AbstractMap.SimpleImmutableEntry<>(name, value));
    }

    public List<Map.Entry<String, String>> build() {
        // A snapshot: entries added after build do not show in the returned list.
        return Collections.unmodifiableList(new ArrayList<>(entries));
    }
}
