/*
 * Tests how StreamPeriod handles RTSP sessions, driven through MultiWrapper(p, 3): a timeline
 * starts one loader per track, then load errors, completions, transport errors and playback
 * timings change the period's state. Every timeline the source publishes is kept in t. The helpers
 * start a two-track session, queue seeks and start playback with fixed timings.
 */
package tests

import android.net.Uri
import android.os.Looper
import collect.ListViews
import java.io.IOException
import java.net.BindException
import loader.Loader
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import rtsp.*
import wrappers.MultiWrapper

@RunWith(RobolectricTestRunner::class)
class RtspPeriodTest {
    var t: RtspSource.Timeline? = null
    val a = Uri.parse("rtsp://h/a")
    val b = Uri.parse("rtsp://h/b")
    val p = StreamPeriod(RtspSource { t = it }, null)
    val w = MultiWrapper(p, 3)
    fun w(i: Int) = p.rtspLoaderWrappers[i]
    fun l(i: Int) = w(i).loadInfo.loadable
    /**
     * Session timing (0, 9) yields a 9000 duration and one loader each for tracks a and b.
     */
    fun start() = w.addItems(SessionTiming(0, 9), ListViews.copyOf(listOf(MediaTrack(a), MediaTrack(b))))
    fun seek(vararg s: Long) {
        // Marks TCP as in use before each seek position is applied in order.
        p.isUsingRtpTcp = true
        s.forEach(p::seekToUs)
    }
    /**
     * Gives each listed track RTP timestamp 12 and sequence number 2; tracks not listed get no
     * timing.
     */
    fun play(vararg u: Uri) = w.updateSources(7, ListViews.copyOf(u.map { TrackTiming(it, 12, 2) }))

    @Test fun timelineStartsOneLoaderPerTrack() {
        start()
        assertEquals(listOf(a, b), p.rtspLoaderWrappers.map { it.loadInfo.getTrackUri() })
        assertTrue(w(0).loading && w(1).loading && t!!.durationUs == 9000L)
    }
    @Test fun errorBeforePreparationIsKept() {
        start()
        val e = IOException()
        // Before preparation the error is not retried and is kept as the preparation error.
        assertSame(Loader.DONT_RETRY, w.onLoadError(l(0), 0, 0, e, 1))
        assertSame(e, p.preparationError)
    }
    @Test fun bindErrorRetriedThreeTimes() {
        start()
        p.prepared = true
        // Once prepared, an error caused by BindException is retried for error counts 1 to 3 and
        // not for 4.
        assertEquals(listOf(true, true, true, false), (1..4).map { w.onLoadError(l(0), 0, 0, IOException(BindException()), it).retry })
        w.onLoadError(l(1), 0, 0, IOException(), 1)
        // An ordinary error on track b sets a playback exception whose message is b's URI.
        assertEquals("rtsp://h/b", p.playbackException!!.message)
    }
    @Test fun loadWithDataCancelsItsLoader() {
        start()
        l(0).bufferedPositionUs = 5
        l(1).bufferedPositionUs = 5
        w.onLoadCompleted(l(0), 0, 0)
        // A loader that has buffered data is cancelled alone, and the client state becomes 1.
        assertTrue(w(0).canceled && !w(1).canceled && p.rtspClient.rtspState == 1)
    }
    @Test fun loadWithoutDataSwitchesToTcp() {
        start()
        val old = w(0)
        w.onLoadCompleted(l(0), 0, 0)
        // With no data, the period switches to TCP and puts a new loading wrapper in place of the
        // cancelled one.
        assertTrue(p.isUsingRtpTcp && old.canceled && w(0).loading)
    }
    @Test fun setupFinishesPreparation() {
        w.onSetupCompleted()
        // Preparation finishes in a task posted to the main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertTrue(p.prepared)
    }
    @Test fun unsupportedTransportFallsBackOnlyOnce() {
        // The first transport failure only switches to TCP; the second is reported.
        w.handleError(UnsupportedTransportException("u"))
        assertTrue(p.isUsingRtpTcp && p.playbackException == null)
        val e = UnsupportedTransportException("u")
        w.handleError(e)
        assertSame(e, p.playbackException)
    }
    @Test fun playbackStartAppliesTimings() {
        start()
        seek(7)
        play(a, b)
        assertEquals("12 2 7", l(1).run { "$timestamp $sequenceNumber $seekPositionUs" })
        assertFalse(StreamPeriod.isSeekPending(p))
    }
    @Test fun trackWithoutTimingMakesSeekingUnsupported() {
        start()
        seek(7)
        play(a)
        // A track with no timing marks a discontinuity, makes the timeline unseekable and drops
        // the pending seek.
        assertTrue(p.notifyDiscontinuity && !t!!.seekable && !StreamPeriod.isSeekPending(p))
    }
    @Test fun newerSeekWhilePendingIsPerformed() {
        start()
        seek(7, 8)
        play(a, b)
        // The later seek position 8 replaces 7.
        assertTrue(l(0).seekPositionUs == 8L && StreamPeriod.pendingSeekPosition(p) == 8L)
    }
    @Test fun loadExceptionFailsPreparation() {
        w.setLoadException("m", null)
        assertEquals("m", p.preparationError!!.message)
    }
}
