/*
 * Robolectric tests that drive the ad code through PlatformBridge and MultiWrapper and check what
 * reaches collectors. They cover native-ad events and template styles, JSON body output, web-view
 * init metrics and retries, timed reports, forwarded future outcomes and overlay callbacks. The
 * json, signals and overlay helpers build new objects on each call. The flag store is the only
 * thing the tests share, and each helper sets the flags it uses before acting.
 */
package tests

import adclient.ClientFlags
import adrequest.*
import adsignals.SignalCollector
import adsplugin.NativeAdHolder
import adstyles.*
import adwebview.WebViewHost
import android.util.JsonWriter
import app.platform.bridge.PlatformBridge
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.*
import handlers.MultiHandler
import java.io.StringWriter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import shared.OverlayState
import signals.*
import wrappers.MultiWrapper

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Reached through ClientFlags.INSTANCE, so a value set in one test can outlive it; signals and
     * overlay set their own flags on each call.
     */
    private val flags = ClientFlags.INSTANCE.store

    @Test fun nativeAdRenderedAndReported() {
        val sent = ArrayList<Any?>()
        // The handler records only the second argument of each call. Ad id 4 must then appear in
        // every event map, and 12f, the last TextStyleOptions value, must come back as the
        // template's callToActionTextSize.
        val h = NativeAdHolder(getApplication(), 4, MultiHandler { _, a -> sent += a },
            AdTemplateOptions(TemplateType.SMALL, null, null, null, null, TextStyleOptions(null, null, null, 12f)))
        val ad = NativeAd(ResponseInfo())
        PlatformBridge(h).onNativeAdLoaded(ad)
        // sent is compared in call order, so the paid event must follow onAdLoaded.
        ad.paidListener.onPaidEvent(7)
        assertEquals(listOf(ad, 12f), h.templateView.run { listOf(nativeAd, styles.callToActionTextSize) })
        // Loading binds the ad to the template view and records onAdLoaded with the ad's response
        // info; the paid value 7 is reported as a separate onPaidEvent map.
        assertEquals(listOf(mapOf("adId" to 4, "eventName" to "onAdLoaded", "responseInfo" to ad.responseInfo),
            mapOf("adId" to 4, "eventName" to "onPaidEvent", "value" to 7)), sent)
    }

    /**
     * Writes the bridge for an n-byte body into a fresh JSON object and returns the text; the
     * outer braces come from here, and the params member from writeTo.
     */
    private fun json(n: Int) = StringWriter().also {
        JsonWriter(it).run { beginObject(); PlatformBridge(ByteArray(n)).writeTo(this); endObject(); close() }
    }.toString()

    /**
     * A 3-byte body is written as the text shown, with bodylength 3, the raw byte count rather
     * than the five-character text length.
     */
    @Test fun bodyWrittenAsJson() = assertEquals("""{"params":{"body":"AAAA\n","bodylength":3}}""", json(3))

    /**
     * Passing zzapk to zza must complete the zzbzf future exceptionally, not with a value.
     */
    @Test fun networkErrorFailsFuture() = zzbzf().let {
        PlatformBridge(it).zza(zzapk())
        assertTrue(it.isCompletedExceptionally)
    }

    /**
     * Builds a generator with zzjI set to on, zzjJ set to 2 and initAttempts preset to tries. It
     * then feeds the generator an exception with message "x", followed by a WebViewResult.
     */
    private fun signals(on: Boolean, tries: Int) = SignalGenerator().apply {
        flags.set(zzbby.zzjI, on)
        flags.set(zzbby.zzjJ, 2)
        initAttempts.set(tries)
        PlatformBridge(this).run { zza(Exception("x")); zzb(WebViewResult()) }
    }

    @Test fun webViewInitReportsAndRetries() {
        val g = signals(true, 0)
        // Expected: one start, initialization marked true, and two pings in order. The first ping
        // carries sgf_reason "x"; the second has no sgf_reason and an ad_format of BANNER.
        assertEquals(listOf(1, true, "x", "BANNER"), listOf(g.webViewStarts, g.webViewInitialized.get()) + g.metrics.pings.map { it["sgf_reason"] ?: it["ad_format"] })
    }

    @Test fun webViewInitFlagOffOrAtLimit() {
        val off = signals(false, 0)
        // With zzjI off, nothing starts and initialization stays false, but one ping is still
        // sent. With zzjI on and initAttempts already 2, equal to the zzjJ value, no start happens
        // either.
        assertEquals(listOf(0, 1, false, 0), listOf(off.webViewStarts, off.metrics.pings.size, off.webViewInitialized.get(), signals(true, 2).webViewStarts))
    }

    @Test fun loadFinishedTellsWebView() = zzceb().let {
        PlatformBridge(WebViewHost(it)).zza(true, 0, "", "")
        assertEquals(1, it.loadsFinished)
    }

    /**
     * The request built by MultiWrapper's zza is an AdRequest whose format is BANNER.
     */
    @Test fun bannerRequestStarted() =
        assertEquals("BANNER", (MultiWrapper(AdRequestFactory(getApplication()), 0).zza().request as AdRequest).format)

    @Test fun timedResultsReported() {
        val c = SignalCollector()
        // t lies 1000 ms in the past, so a duration measured from it reaches the 1000 bound
        // checked below.
        val t = System.currentTimeMillis() - 1000
        MultiWrapper(c, 0).run { zzb(3, t, "m"); zza(4, t) }
        // Destructuring needs at least two reports, the first from zzb and the second from zza.
        val (a, b) = c.reporter.sent
        // zzb's report carries 3 and "m" at indexes 0 and 2; zza's has only two elements, starting
        // with 4.
        assertEquals(listOf(3, "m", 4, 2, true), listOf(a[0], a[2], b[0], b.size, minOf(a[1] as Long, b[1] as Long) >= 1000))
    }

    /**
     * A result and then an exception are both forwarded: zzdde ends up holding r and the message
     * "no".
     */
    @Test fun futureOutcomeForwarded() = zzdde().let {
        val r = AdResult()
        MultiWrapper(it, 0).run { zzb(r); zza(Exception("no")) }
        assertEquals(listOf(r, "no"), listOf(it.result, it.message))
    }

    /**
     * Sets zzlx, then feeds each code through a new MultiWrapper as a zzfru event with id "o".
     * Each callback is recorded as its name with the first 12 characters dropped, joined to its
     * payload. A last entry joins overlayId with whether the callback was cleared.
     */
    private fun overlay(on: Boolean, vararg codes: Int): List<String> {
        flags.set(zzbby.zzlx, on)
        val got = ArrayList<String>()
        val s = OverlayState().apply { callback = OverlayState.Callback { n, p -> got.add(n.drop(12) + p) } }
        codes.forEach { MultiWrapper(s, 0).zza(zzfru(it, "o")) }
        return got + (s.overlayId + (s.callback == null))
    }

    /**
     * Code 8152 calls back once with an empty payload, stores id "o" and keeps the callback.
     */
    @Test fun overlayOpenedStoresIdAndCalls() = assertEquals(listOf("Opened{}", "ofalse"), overlay(false, 8152))

    /**
     * 8153 gives Clicked and 8155 gives Close; 8160 to 8162 each give FailedToOpen with their own
     * code as the error; 1 and 8157 add nothing. The run ends with no stored id and the callback
     * cleared.
     */
    @Test fun eachOverlayEventCode() = assertEquals(listOf("Clicked{}", "Close{}") + (0..2).map { "FailedToOpen{error=816$it}" } + "nulltrue",
        overlay(false, 8153, 8155, 8160, 8161, 8162, 1, 8157))

    /**
     * A null holder must be ignored without throwing, and a 10000-byte body leaves only
     * bodylength. With zzlx on, 8152 keeps the callback but stores no id.
     */
    @Test fun skipsGoneHolderBigBodyFlaggedId() {
        PlatformBridge(null as NativeAdHolder?).onNativeAdLoaded(NativeAd(null))
        assertEquals("""{"params":{"bodylength":10000}}""", json(10000))
        assertEquals("nullfalse", overlay(true, 8152)[1])
    }
}
