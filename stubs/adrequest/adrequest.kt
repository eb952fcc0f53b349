// Stand-in for the ad SDK's ad request factory, its requests and results.
package adrequest

import adfuture.AdFuture
import android.content.Context
import android.os.Bundle

class AdRequestFactory(val context: Context) {
    fun create(context: Context, p2: Any?, format: String, p4: Any?, p5: Any?, p6: Int, p7: Any?, extras: Bundle, p9: Any?) =
        AdRequest(context, format, extras)
}

class AdRequest(val context: Context, val format: String, val extras: Bundle) {
    fun zzb() = AdFuture(this)
}

class AdResult
