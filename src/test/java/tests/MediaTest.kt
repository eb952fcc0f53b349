/*
 * Tests media helpers reached through PlatformBridge, MultiWrapper and TaskRunner, each picking
 * its behaviour from its constructor arguments. The tests cover manifest parsing, RTSP headers and
 * timelines, player events, video frame reports, load watching, ID3 peeking, codec input and seek
 * maps. Callbacks append to the shared list got, and the assertions read it.
 */
package tests

import android.media.*
import android.net.Uri
import android.os.*
import android.view.Surface
import app.platform.bridge.PlatformBridge
import channel.EventOutput
import datasource.SourceInputStream
import dispatch.TaskRunner
import extractor.*
import loader.*
import loadstate.LoadState
import loadwatch.LoadWatcher
import manifest.MediaManifest
import media.SourcePeriod
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowMediaCodec
import parsing.ParseFailure
import relay.*
import rtsp.*
import shared.VideoEventDispatcher
import video.*
import wrappers.MultiWrapper

@RunWith(RobolectricTestRunner::class)
class MediaTest {
    /**
     * Equals Long.MIN_VALUE + 1, which the tests treat as an unset time.
     */
    val unset = -9223372036854775807L
    val ld = object : Loadable {}
    val got = ArrayList<Any?>()
    fun parse(xml: String) = PlatformBridge(8).parse(Uri.parse("u:/m"), SourceInputStream(xml.byteInputStream()))
    /**
     * A frame has a 4-byte id, a 4-byte size with only its low byte set, two flag bytes and the
     * body.
     */
    fun frame(id: String, b: String) = id.toByteArray() + byteArrayOf(0, 0, 0, b.length.toByte(), 0, 0) + b.toByteArray()
    /**
     * The header is ID3, version v, revision 0, flags 0, then four size bytes with the length in
     * the last one, so tags must stay under 128 bytes.
     */
    fun tag(f: ByteArray, v: Byte = 4) = "ID3".toByteArray() + byteArrayOf(v, 0, 0, 0, 0, 0, f.size.toByte()) + f

    @Test fun parsesManifest() = (parse("<M d='5'><S/>t</M>") as MediaManifest).run {
        assertEquals("u:/m M {d=5} S t", "$baseUri $name $attributes ${children[0].name} $text")
    }
    @Test(expected = ParseFailure::class) fun malformedManifestFails() { parse("<a><b></a>") }
    @Test fun buildsRtspHeaders() {
        val b = PlatformBridge(2, "ua", "s")
        // The name and value are expected to be trimmed, with the name written as Content-Length.
        b.putHeader(" content-length ", " 9 ")
        b.addHeaders(listOf("xy"))
        assertEquals("[User-Agent=ua, CSeq=2, Session=s, Content-Length=9, x=y]", "${b.createCallbackHelper().headers}")
    }
    @Test fun sendsPlayerEvents() {
        val b = PlatformBridge(EventOutput { got += it })
        b.sendInitializedEvent(4, 3, 9, 0)
        b.sendBufferingUpdate(5)
        // Width 4, height 3 and duration 9 come from the first three arguments; the buffering
        // value 5 becomes the range [0, 5].
        assertEquals("[{duration=9, width=4, event=initialized, height=3}, {values=[[0, 5]], event=bufferingUpdate}]", "$got")
    }
    @Test fun updatesRtspTimeline() {
        val b = PlatformBridge(RtspSource { got += it.run { "$durationUs $seekable $live $placeholder" } })
        b.updateTimeRange(SessionTiming(1, 3))
        b.resetPendingState()
        b.updateTimeRange(SessionTiming(1, unset))
        // From (1, 3) the duration is (3 − 1) × 1000 = 2000; after resetPendingState it is no
        // longer seekable, and an unset end makes the timeline live with an unset duration.
        assertEquals(listOf("2000 true false false", "2000 false false false", "$unset false true false"), got)
    }
    @Test fun reportsVideoFrames() {
        val s = Surface(android.graphics.SurfaceTexture(0))
        val q = Looper.getMainLooper()
        val r = VideoRenderer(VideoEventDispatcher(Handler(q)) { g, _ -> got += g }, s)
        PlatformBridge(r).apply { onFirstFrameRendered(); onFrameDropped() }
        // The dispatcher posts to the main looper, so it must be idled before got holds the
        // surface.
        Shadows.shadowOf(q).idle()
        assertTrue(r.renderedFirstFrame && got == listOf(s) && r.droppedFrames == 1)
    }
    @Test fun watchesLoads() {
        val w = LoadWatcher { got += it }
        val b = PlatformBridge(w)
        assertSame(LoadRunner.NO_RETRY, b.onLoadError(ld, 0, 0, java.io.IOException(), 1))
        b.onLoadCompleted(ld, 0, 0)
        assertTrue(w.completed && got.size == 1)
        LoadState.enabled = false
        try { b.onLoadCompleted(ld, 0, 0) } finally { LoadState.enabled = true }
        // With LoadState off, the completion reaches the watcher as an exception caused by
        // ConcurrentModificationException; finally turns it back on.
        assertTrue((got[1] as Exception).cause is ConcurrentModificationException)
    }
    @Test fun peeksLeadingId3Tags() {
        val f1 = tag(frame("TIT2", "ab") + frame("TXXX", "c"))
        val input = PeekableInput(f1 + tag(frame("TALB", "d")) + "ID3".toByteArray())
        // The filter drops TIT2, so only TXXX is kept, and frames of the second tag are not
        // returned.
        val m = MultiWrapper(22).peekId3Data(input) { it != "TIT2" }!!
        assertEquals(listOf("TXXXc"), m.frames.map { it.id + String(it.data) })
        // The second tag is 10 header bytes, 10 frame-header bytes and 1 body byte, so 21 bytes
        // past f1; the trailing bare ID3 is not consumed.
        assertEquals(f1.size + 21, input.peekBufferPosition)
        // A version 2.2 frame has a 3-character id and a 3-byte size; its single body byte appears
        // as "e" in the expected text.
        val v22 = tag("TT2".toByteArray() + byteArrayOf(0, 0, 1, 101), 2)
        assertEquals("TT2e", MultiWrapper(22).peekId3Data(PeekableInput(v22), null)!!.frames.single().run { id + String(data) })
    }
    @Test fun queuesInputToCodec() {
        val t = "a/r"
        ShadowMediaCodec.addDecoder(t, ShadowMediaCodec.CodecConfig(8, 8) { i, o -> o.put(i) })
        val c = MediaCodec.createDecoderByType(t).apply { configure(MediaFormat.createAudioFormat(t, 8000, 1), null, null, 0); start() }
        MultiWrapper(c, 0).queueInputBuffer(c.dequeueInputBuffer(0), 0, 77, 0)
        val o = MediaCodec.BufferInfo()
        // The test expects the buffer info to hold the queued timestamp 77 after two dequeues.
        repeat(2) { c.dequeueOutputBuffer(o, 0) }
        assertEquals(77L, o.presentationTimeUs)
    }
    @Test fun appliesSeekMap() {
        val p = SourcePeriod({ d, s, l -> got += "$d $s $l" }, true, null)
        val m = UnseekablePositionMap(5)
        TaskRunner(2, p, m).run()
        assertTrue(p.prepared && p.seekMap === m)
        // Applying the same map again must not call the listener a second time.
        TaskRunner(2, p, m).run()
        assertEquals(listOf("5 false false"), got)
    }
    @Test fun streamHeadersMakeUnseekable() {
        val p = SourcePeriod({ _, _, _ -> }, false, Any())
        TaskRunner(2, p, UnseekablePositionMap(5)).run()
        // With stream headers present, the map is replaced by one with an unset duration, while
        // the period keeps duration 5 and data type 1.
        assertTrue(p.seekMap!!.getDurationUs() == unset && p.durationUs == 5L && p.dataType == 1)
    }
    @Test fun relaysVideoEvents() {
        val r = EventRelay(); val player = ArrayList<Any?>()
        fun l(to: MutableList<Any?>) = object : MediaListener {
            override fun onVideoSizeChanged(d: VideoDimensions) { to += d }
            override fun onVideoCodecError(t: Long, e: Exception) { to += e }
            override fun onVideoDecoderReleased(t: Long, n: String) { to += n }
        }
        r.host.player.run { listeners.add(l(player)); analyticsCollector.listeners.add(l(got)) }
        val a = listOf(VideoDimensions(4, 3), Exception(), "n")
        for (k in 0..2) TaskRunner(k + 4, r, a[k]).run()
        // Each event reaches exactly one of the two lists, with the player's events first in
        // order, and the size is also stored on the player.
        assertEquals(a + a[0], player + got + r.host.player.videoDimensions)
    }
}
