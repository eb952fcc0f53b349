/*
 * Robolectric tests for app-event and plugin channels. They cover bundle logging under
 * auto-logging, view indexing with its digest check, login heartbeats under the crash shield,
 * dialog URIs, barcode encoding and cipher lookup. Others check Pigeon callbacks for purchases and
 * JavaScript channels, method and stream results, and the order in which tracked operations are
 * installed and refreshed. The host object records every message and result into sent, so each
 * test checks what crossed the channel.
 */
package tests

import android.os.Bundle
import app.platform.bridge.*
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.UPCAWriter
import crashshield.CrashShieldHandler
import crypto.EngineWrapper
import datastore.*
import dispatch.*
import eventsdk.EventSettings
import indexing.IndexingServer
import login.LoginEventLogger
import messaging.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pigeon.PigeonCodec
import com.android.billingclient.api.BillingResult
import plugin.*
import tasks.*
import webview.*
import wrappers.MultiWrapper
import java.util.TimerTask
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class AppEventsChannelsTest {
    val ctx = RuntimeEnvironment.getApplication()
    // JUnit builds a new test instance for each test, so this list starts empty every time.
    val sent = ArrayList<Pair<String, Any?>>()
    // Acts as transport, method result and reply sink at once. send decodes each message with the
    // Pigeon codec, records it with its channel and answers with the bytes of "[]". success
    // records its value under "ok".
    private val host = object : MessageTransport, MethodResult, ReplySink {
        override fun send(channel: String, message: ByteArray, reply: ((ByteArray?) -> Unit)?) {
            sent.add(channel to PigeonCodec.INSTANCE.decode(message))
            reply?.invoke("[]".toByteArray())
        }
        override fun success(result: Any?) { sent.add("ok" to result) }
    }

    @Test fun bundleLoggedWithAutoLogging() {
        val p = PlatformBridge(ctx, "a")
        // Auto-logging is a global setting; only the bundle logged while it is true is recorded.
        EventSettings.INSTANCE.autoLogging = false; p.logBundle(Bundle(), "off")
        EventSettings.INSTANCE.autoLogging = true; p.logBundle(Bundle(), "on")
        assertEquals(listOf("on"), (p.delegate as EventLogger).events.map { it.first })
    }

    @Test fun indexingRestartsAtOnce() {
        val ix = ViewIndexer().apply { previousDigest = "d" }; val l = CountDownLatch(1)
        // Code 0 restarts indexing with this TimerTask. The latch shows the task ran within 5
        // seconds, and the stored digest is cleared.
        TaskRunner(0, ix, object : TimerTask() { override fun run() = l.countDown() }).run()
        assertTrue(l.await(5, TimeUnit.SECONDS)); assertNull(ix.previousDigest)
        // Cancelling keeps the timer from running the task again after the test.
        ix.indexingTimer?.cancel()
    }

    @Test fun sameTreeSentOnce() {
        // received is a static list shared across tests, cleared so earlier uploads don't count.
        IndexingServer.received.clear(); val ix = ViewIndexer()
        // Two runs with the same tree yield one upload, and previousDigest then holds the digest
        // value shown.
        repeat(2) { TaskRunner("{}", ix).run() }
        assertEquals("{}", IndexingServer.received.single().get("tree"))
        assertEquals("99914b932bd37a50b983c5e7c90ae93b", ix.previousDigest)
    }

    @Test fun heartbeatUntilShieldBlocks() {
        val lg = LoginEventLogger(ctx, null)
        TaskRunner(25, lg, Bundle()).run()
        // After the shield has handled a throwable for LoginEventLogger, the next code-25 run logs
        // nothing, so only the first heartbeat is left.
        CrashShieldHandler.handleThrowable(LoginEventLogger::class.java, Error())
        TaskRunner(25, lg, Bundle()).run()
        assertEquals(listOf("fb_mobile_login_heartbeat"), lg.eventLogger.events.map { it.first })
    }

    @Test fun dialogUriPerActionKind() {
        // context_choose gives a fixed URI with the bundle entries as its query. share, with no
        // bundle, is built from the dialog authority and API version set just before.
        val b = Bundle().apply { putString("a", "1") }
        assertEquals("https://fb.gg/dialog/context_choose?a=1", MultiWrapper("context_choose", b).target.toString())
        fbutil.UriBuilder.setDialogAuthority("h"); sdk.SdkSettings.setApiVersion("v1")
        assertEquals("https://h/v1/dialog/share", MultiWrapper("share", null).target.toString())
    }

    @Test fun onlyUpcAEncoded() {
        val w = MultiWrapper(21); val d = "12345678901"
        // Code 15 encodes the 11 digits exactly as UPCAWriter does. Code 8 is refused with a
        // message ending in EAN_13, and 99 with one ending in " 99".
        assertEquals(UPCAWriter().encode(d, BarcodeFormat.UPC_A, 0, 0), w.encode(d, 15, null))
        val e = assertThrows(IllegalArgumentException::class.java) { w.encode("1", 8, null) }
        assertTrue(e.message!!.endsWith("EAN_13"))
        assertTrue(assertThrows(IllegalArgumentException::class.java) { w.encode("1", 99, null) }.message!!.endsWith(" 99"))
    }

    @Test fun engineIsCipher() = assertTrue(MultiWrapper(EngineWrapper.CipherEngine, 0).getInstance("AES") is javax.crypto.Cipher)

    private fun result(code: Int, message: String) = BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    @Test fun purchasesNeedList() {
        // A null purchase list throws IllegalStateException before anything is sent. With a list,
        // one message goes out carrying the result as [code, debug message] and then the
        // purchases.
        val mw = MultiWrapper(PlatformBridge(host), 0)
        assertThrows(IllegalStateException::class.java) { mw.sendPurchasesUpdated(result(6, "x"), null) }
        mw.sendPurchasesUpdated(result(0, "ok"), listOf("p"))
        assertEquals(listOf("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated" to
            listOf(listOf(listOf(0, "ok"), listOf("p")))), sent)
    }

    @Test fun jsMessagePosted() {
        // Code 14 posts "hi" for the proxy, which travels as its toList, the one-element list of
        // its channel name.
        TaskRunner(14, JsChannelProxy(JsChannelApi(ProxyRegistrar(host)), "c"), "hi").run()
        assertEquals(listOf("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage" to
            listOf(listOf("c"), "hi")), sent)
    }

    @Test fun methodAnswered() {
        // Code 16 answers the held result with 7 through success.
        TaskRunner(16, ResultHolder(host), 7).run()
        assertEquals(listOf("ok" to 7), sent)
    }

    @Test fun snapshotPushed() {
        val s = SnapshotPayload(mapOf())
        // Code 19 pushes the snapshot itself to the listener's sink.
        TaskRunner(19, EventStreamBridge().apply { listener.sink = host }, s).run()
        assertEquals(listOf("ok" to s), sent)
    }

    @Test fun stateActionRunsFirst() {
        val log = ArrayList<Any?>()
        // lateinit lets both lambdas name op before it is assigned.
        lateinit var op: TrackedOperation
        val st = OperationState({ log.add(op.state) }, null, null)
        op = TrackedOperation { log.add(op.state) }
        TaskRunner(20, op, st).run()
        // The state's action runs while op.state is still null; the state is installed next, and
        // then onUpdate runs and sees it.
        assertEquals(listOf(null, st), log)
    }

    @Test fun activationRefreshesAndUnkeys() {
        val log = ArrayList<String>()
        // Runs once with a retained operation and once without; the key index keeps "k" only in
        // the retained pass.
        for (kept in listOf(true, false)) {
            val t = OperationTracker()
            val a = TrackedOperation { log.add("a") }
            val b = TrackedOperation { log.add("b") }
            b.state = OperationState({}, OperationState.Handle(Operation(kept)), "k")
            t.active.add(a); t.pending.add(b); t.byKey["k"] = b
            // Code 21 moves b from pending to active, keeping a there, and calls b's onUpdate
            // before a's in each pass.
            TaskRunner(21, t, b).run()
            assertEquals(setOf(a, b), t.active); assertTrue(t.pending.isEmpty()); assertEquals(kept, "k" in t.byKey)
        }
        assertEquals(listOf("b", "a", "b", "a"), log)
    }
}
