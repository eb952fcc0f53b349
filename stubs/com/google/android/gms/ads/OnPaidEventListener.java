// Stand-in for the Mobile Ads SDK's paid-event listener.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    /**
     * Takes Object, not AdValue as the SDK does.
     */
    void onPaidEvent(Object value);
}
