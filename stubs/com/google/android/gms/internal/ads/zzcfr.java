// Stand-in for the ad SDK's web-view "load finished" listener.
package com.google.android.gms.internal.ads;

public interface zzcfr {
    void zza(boolean ok, int code, String description, String url);
}
