/*
 * putValues stores two boxed ints under two keys, and the second value wins if the keys match.
 * concat joins three strings.
 */
package common;

import java.util.HashMap;

public class Calls {

    public static void putValues(int v1, HashMap map, String key1, int v2, String key2) {
        map.put(key1, Integer.valueOf(v1));
        map.put(key2, Integer.valueOf(v2));
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
