// Stand-in for the ad SDK's network error.
package com.google.android.gms.internal.ads;

public class zzapk extends Exception {
}
