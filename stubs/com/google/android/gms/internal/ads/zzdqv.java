// Stand-in for the ad SDK's metrics sink: it keeps the pings it was sent.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class zzdqv {
    public final List<Map<String, String>> pings = new ArrayList<>();

    public void zza(Map<String, String> ping) {
        pings.add(ping);
    }
}
