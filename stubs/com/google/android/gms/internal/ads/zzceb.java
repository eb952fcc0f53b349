// Stand-in for the ad SDK's ad web view; it counts the finished loads it was told of.
package com.google.android.gms.internal.ads;

public class zzceb {
    public int loadsFinished;

    public void zzaa() {
        loadsFinished++;
    }
}
