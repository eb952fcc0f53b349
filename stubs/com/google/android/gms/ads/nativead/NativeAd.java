// Stand-in for the Mobile Ads SDK's native ad.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Concrete here and only holds the values it is given, while the Mobile Ads SDK's NativeAd is
 * abstract.
 */
public class NativeAd {
    private final ResponseInfo responseInfo;
    public OnPaidEventListener paidListener;

    public NativeAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }
}
