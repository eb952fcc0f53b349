// Stand-in for the ad SDK's flag store: a flag gives the value set for it, else its default.
package adclient;

import com.google.android.gms.internal.ads.zzbbp;
import java.util.HashMap;
import java.util.Map;

public class FlagStore {
    private final Map<zzbbp, Object> values = new HashMap<>();

    public Object zzb(zzbbp flag) {
        return values.containsKey(flag) ? values.get(flag) : flag.zza;
    }

    public void set(zzbbp flag, Object value) {
        values.put(flag, value);
    }
}
