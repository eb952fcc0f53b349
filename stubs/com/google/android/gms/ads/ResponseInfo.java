// Stand-in for the Mobile Ads SDK's response info.
package com.google.android.gms.ads;

public class ResponseInfo {
}
