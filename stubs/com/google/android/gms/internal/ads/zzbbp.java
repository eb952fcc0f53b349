// Stand-in for the ad SDK's flag descriptor; zza is the flag's default value.
package com.google.android.gms.internal.ads;

public class zzbbp {
    public final Object zza;

    public zzbbp(Object defaultValue) {
        zza = defaultValue;
    }
}
