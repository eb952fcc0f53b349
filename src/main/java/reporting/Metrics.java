package reporting;

import android.util.Pair;
import com.google.android.gms.internal.ads.zzdqv;
import java.util.LinkedHashMap;
import java.util.Map;

public class Metrics {
    // Sends one ping: the action under "action", then each pair (a later pair wins on a repeated key).
    public static void report(zzdqv sink, String action, Pair... pairs) {
        Map<String, String> ping = new LinkedHashMap<>();
        ping.put("action", action);
        for (Pair pair : pairs) {
            // A pair keyed "action" overwrites the action. Keys and values must be Strings, or the
            // cast throws.
            ping.put((String) pair.first, (String) pair.second);
        }
        sink.zza(ping);
    }
}
