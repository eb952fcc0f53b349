// Stand-in for the ad SDK's future callback.
package com.google.android.gms.internal.ads;

public interface zzgay {
    void zzb(Object result);

    void zza(Throwable error);
}
