/*
 * Callback that is handed a NativeAd through onNativeAdLoaded.
 */
package adevents;

import com.google.android.gms.ads.nativead.NativeAd;

public interface AdEventListener {
    void onNativeAdLoaded(NativeAd nativeAd);
}
