// Stand-in for the ad SDK's flag constants.
package com.google.android.gms.internal.ads;

public class zzbby {
    // Report web-view init metrics and retry.
    public static final zzbbp zzjI = new zzbbp(false);
    // Maximum number of web-view init attempts.
    public static final zzbbp zzjJ = new zzbbp(3);
    // Do not store the overlay id.
    public static final zzbbp zzlx = new zzbbp(false);
}
