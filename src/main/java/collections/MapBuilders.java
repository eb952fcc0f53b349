/*
 * hashMapOf returns a new mutable HashMap holding just the one given key and value.
 */
package collections;

import java.util.HashMap;

public class MapBuilders {

    public static HashMap<String, Object> hashMapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
