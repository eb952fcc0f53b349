// Stand-in for the ad SDK's network error listener.
package com.google.android.gms.internal.ads;

public interface zzapf {
    void zza(zzapk error);
}
