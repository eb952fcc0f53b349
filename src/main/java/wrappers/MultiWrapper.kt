/*
 * Adapts one wrapped object, held in `target`, to many unrelated interfaces, with `kind` choosing
 * what `target` holds and which methods apply to it. Each method casts `target` to the type it
 * needs, so calling a method that does not match the instance's kind throws ClassCastException.
 * State lives only in `target`. The RTSP-related methods change fields and lists of a shared
 * StreamPeriod, and the loader callbacks switch on `kind` so that only kind 3 acts on load
 * results.
 */
package wrappers

import adconfig.AdFlags
import adfuture.AdFuture
import adrequest.AdRequestFactory
import adrequest.AdResult
import adsignals.SignalCollector

import android.content.ClipData
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import authimpl.AuthUserImpl
import authmodel.TenantConfig
import authmodel.TokenResult

import barcode.BarcodeWriter
import billing.Translator
import bitmatrix.BitMatrix
import app.platform.bridge.PlatformBridge
import channel.MessageChannel
import collect.ImmutableArrayList
import collect.ImmutableList

import com.android.billingclient.api.BillingResult
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.zzbbp
import com.google.android.gms.internal.ads.zzbby
import com.google.android.gms.internal.ads.zzbza
import com.google.android.gms.internal.ads.zzdde
import com.google.android.gms.internal.ads.zzfnd
import com.google.android.gms.internal.ads.zzfru
import com.google.android.gms.internal.ads.zzfrv
import com.google.android.gms.internal.ads.zzgai
import com.google.android.gms.internal.ads.zzgay
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth

import config.ConfigBuilder
import crypto.EngineProvider
import crypto.EngineWrapper
import decoder.BufferCryptoInfo
import dispatch.EventTask
import ean.Ean13Writer
import enums.FormatNames
import errors.PlaybackError
import events.EventListener
import extractor.PeekableInput
import fbutil.UriBuilder
import firebase.FirebaseApp
import framefilter.FramePredicate
import id3.Id3Decoder
import insets.InsetsHandler
import insets.ModernInsetsController

import java.io.EOFException
import java.io.IOException
import java.net.BindException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

import javax.crypto.NoSuchPaddingException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import loader.Loadable
import loader.Loader
import loader.LoaderCallback
import loaderror.LoadErrorAction
import mediautil.Checks
import mediautil.ParsableByteArray
import metadata.Metadata
import ordinals.EnumOrdinals
import pigeon.PigeonCodec
import pigeon.PurchasesResponse
import pigeon.ReplyAdapter
import recycler.BoundsCallback
import recycler.ItemLayoutParams
import recycler.LayoutManager
import replies.ReplyHandler
import rtsp.LoadInfo
import rtsp.LoaderWrapper
import rtsp.MediaTrack
import rtsp.PeriodTask
import rtsp.RtpLoadable
import rtsp.SessionTiming
import rtsp.StreamPeriod
import rtsp.TrackTiming
import rtsp.UnsupportedTransportException
import sdk.SdkSettings
import shared.InputBufferQueue
import shared.OverlayState
import status.Active
import status.Done
import status.Idle
import status.Status
import status.Waiting
import support.Registry

// `kind` selects which of the merged behaviours this instance serves; `target` is the wrapped object.
class MultiWrapper(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) :
    ContentInfoImpl, EngineProvider, LoaderCallback, InputBufferQueue,
    zzfnd,
    InsetsHandler, BoundsCallback,
    zzfrv, EventListener,
    Continuation<Any?, Any?>,
    Observer<Any?>, BarcodeWriter, zzgai,
    zzgay, com.google.android.gms.common.internal.e_2 {

    /**
     * Picks a default target from the kind. 21 gives the Ean13Writer that encode needs, 22 the
     * scratch buffer for peekId3Data, and 28 a state flow starting at Idle for updateState and
     * currentState. Any kind not listed gets an empty ConcurrentHashMap.
     */
    constructor(kind: Int) : this(
        when (kind) {
            21 -> Ean13Writer(0)
            // Ten bytes is exactly the ID3 header that peekId3Data peeks into this buffer's data
            // array.
            22 -> ParsableByteArray(10)
            27 -> AtomicInteger(0)
            28 -> MutableStateFlow<Status>(Idle)
            13 -> Registry()
            15 -> CopyOnWriteArrayList<Any>()
            else -> ConcurrentHashMap<Any, Any>()
        },
        kind,
    )
    /**
     * Kind 7 is the only kind for which toString prints the ContentInfoCompat form.
     */
    constructor(info: ContentInfo) : this(info, 7)
    /**
     * From API R upward the view goes into a ModernInsetsController; older releases use
     * PlatformBridge. Both produce kind 8.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            ModernInsetsController(view).apply { this.view = view }
        else PlatformBridge(view),
        8,
    )
    constructor(insetsController: WindowInsetsController) : this(ModernInsetsController(null).apply { this.controller = insetsController }, 8)
    /**
     * Builds a dialog Uri for kind 29, using an empty Bundle when none is given. Actions found in
     * the table get the fixed host and a path of "/dialog/" plus the action. Every other action
     * gets the SDK dialog authority and a path prefixed with the API version, so "join_tournament"
     * takes the first branch and "share" the second.
     */
    constructor(action: String, bundle: Bundle?) : this(kotlin.run {
            val parameters = bundle ?: Bundle()
            // Only ordinals 1 and 2 map to names; any other value throws NullPointerException, so
            // the table holds at most these two actions.
            val table: List<String> = EnumOrdinals.of(2).map { when (it) {
                1 -> "context_choose"
                2 -> "join_tournament"
                else -> throw NullPointerException() } }
            if (action in table)
                UriBuilder.buildUri("fb.gg", "/dialog/$action", parameters)
            else
                UriBuilder.buildUri(UriBuilder.getDialogAuthority(), SdkSettings.getApiVersion() + "/dialog/" + action, parameters)
    }, 29)

    /**
     * Peeks over consecutive ID3 tags at the current position without consuming input. Only the
     * first tag is decoded; later tags are skipped by length. The result is null when no tag
     * header is found before EOF or a non-ID3 header.
     */
    fun peekId3Data(input: PeekableInput, framePredicate: FramePredicate?): Metadata? {
        val scratch = target as ParsableByteArray
        var metadata: Metadata? = null
        var peekedBytes = 0
        while (true) {
            try {
                // Running out of input while peeking the 10-byte header ends the scan normally
                // rather than failing.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 4801587 is 0x494433, the "ID3" tag marker
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the two version bytes and the flags byte so that the next read is the 4-byte
            // synchsafe size.
            scratch.skipBytes(3)
            // Synchsafe bytes carry 7 bits each, so size bytes 00 00 02 01 give 2*128+1 = 257
            // frame bytes, and the whole tag is 267 bytes with its header.
            val framesLength = scratch.readSynchSafeInt()
            val tagLength = framesLength + 10
            if (metadata == null) {
                // The header already peeked is copied in front of the frames so the decoder
                // receives the complete tag.
                val tagData = ByteArray(tagLength)
                System.arraycopy(scratch.data, 0, tagData, 0, 10)
                input.peekFully(tagData, 10, framesLength, false)
                metadata = Id3Decoder(framePredicate).decode(tagLength, tagData)
            } else {
                input.advancePeekPosition(framesLength, false)
            }
            peekedBytes += tagLength
        }
        // Rewinds the peek position, then re-advances past every tag seen. With tags of 267 and
        // 110 bytes, peekedBytes is 377, and later peeks start right after the ID3 data.
        input.peekBufferPosition = 0
        input.advancePeekPosition(peekedBytes, false)
        return metadata
    }

    /**
     * Transitions on the kind-28 flow. Waiting or Idle accept any new state. Active is only
     * replaced by a state with a higher level, so Active at level 2 ignores a level-1 update. Done
     * never changes. update retries the lambda if another writer races.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateState(newState: Status) {
        (target as MutableStateFlow<Status>).update { current ->
            when (current) {
                is Waiting, Idle -> newState
                is Active -> if (newState.level > current.level) newState else current
                is Done -> current
            }
        }
    }

    override fun getClip(): ClipData? =
        (target as ContentInfo).clip

    /**
     * Used only when target is a MediaCodec.
     */
    override fun setParameters(bundle: Bundle) =
        (target as MediaCodec).setParameters(bundle)

    override fun maybeThrowException() {}

    /**
     * The input offset is fixed at 0, and the framework crypto info is taken from the wrapper.
     */
    override fun queueSecureInputBuffer(
        index: Int,
        cryptoInfo: BufferCryptoInfo,
        presentationTimeUs: Long,
        flags: Int,
    ) = (target as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkCryptoInfo, presentationTimeUs, flags)

    override fun queueInputBuffer(
        index: Int,
        size: Int,
        presentationTimeUs: Long,
        flags: Int,
    ) = (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)

    /**
     * The child's start edge includes its decoration inset and top margin: top 100, inset 8 and
     * margin 4 give 88.
     */
    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        return view.top - layoutParams.decorInsets.top - layoutParams.topMargin
    }

    override fun flush() {}

    /**
     * Delegates with a null second argument to the wrapped engine and lets its checked exceptions
     * propagate.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(path: String): Any? =
        (target as EngineWrapper).getInstance(path, null)

    /**
     * Kind 3 only. A load error before preparation is stored and not retried. After preparation, a
     * BindException cause is retried while the post-incremented counter is below 3, so counts 0, 1
     * and 2 retry and the fourth bind failure gives up. Other errors are stored as a PlaybackError
     * naming the track Uri. Every other kind never retries.
     */
    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int,
    ): LoadErrorAction {
        when (kind) {
            3 -> {
                val chunk = loadable as RtpLoadable
                val dataSource = target as StreamPeriod
                if (!dataSource.prepared) {
                    dataSource.preparationError = error
                } else if (error.cause is BindException) {
                    if (dataSource.portBindingRetryCount++ < 3)
                        return Loader.RETRY
                } else {
                    dataSource.playbackException = PlaybackError(chunk.track.uri.toString(), error)
                }
                return Loader.DONT_RETRY
            }
            else -> return Loader.DONT_RETRY
        }
    }

    /**
     * No action is needed when a load is canceled.
     */
    override fun onLoadCanceled(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean,
    ) {}

    override fun getFlags(): Int =
        (target as ContentInfo).flags

    /**
     * On this vertical axis the parent's usable start is its top padding.
     */
    override fun getParentStart(): Int =
        (target as LayoutManager).getPaddingTop()

    /**
     * Encodes UPC-A as EAN-13 by prefixing a 0, so "03600029145" is handed on as "003600029145".
     * Any other format throws.
     */
    override fun encode(
        contents: String, format: Int, hints: EnumMap<*, *>?,
    ): BitMatrix {
        if (format != 15) throw IllegalArgumentException("Can only encode UPC-A, but got ${FormatNames.nameOf(format)}")
        return (target as Ean13Writer).encode("0$contents", 8, hints)
    }

    /**
     * Kind 3 only. When the buffered position is not zero, it cancels the wrapper whose loadable
     * just completed and sets the client state. When it is zero and RTP is not yet over TCP, it
     * falls back to TCP.
     */
    override fun onLoadCompleted(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
    ) {
        when (kind) {
            3 -> run {
                val chunk = loadable as RtpLoadable
                val dataSource = target as StreamPeriod
                if (dataSource.getBufferedPositionUs() != 0L) {
                    for (index in dataSource.rtspLoaderWrappers.indices) {
                        val period = dataSource.rtspLoaderWrappers[index] as LoaderWrapper
                        // Compares by identity and stops at the first matching wrapper.
                        if (period.loadInfo.loadable === chunk) {
                            period.cancelLoad()
                            break
                        }
                    }
                    dataSource.rtspClient.rtspState = 1
                } else if (!dataSource.isUsingRtpTcp) {
                    StreamPeriod.retryWithRtpTcp(dataSource)
                }
            }
        }
    }

    /**
     * Null values are ignored. For a non-null owner on a fragment that shows a dialog, the
     * fragment view is moved into the dialog, and a view that already has a parent throws.
     */
    override fun onChanged(value: Any?) {
        if (value as LifecycleOwner? != null) {
            val frag = target as DialogFragment
            if (frag.mShowsDialog) {
                val view = frag.requireView()
                if (view.parent != null)
                    throw IllegalStateException("DialogFragment can not be attached to a container view")
                if (frag.mDialog != null) {
                    if (Log.isLoggable("FragmentManager", Log.DEBUG))
                            Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + frag.mDialog)
                    frag.mDialog.setContentView(view)
                }
            }
        }
    }

    override fun getWrapped(): ContentInfo =
        target as ContentInfo

    /**
     * Usable end is layout height minus bottom padding: 800 and 16 give 784.
     */
    override fun getParentEnd(): Int {
        val layoutManager = target as LayoutManager
        return layoutManager.layoutHeight - layoutManager.getPaddingBottom()
    }

    override fun getSource(): Int =
        (target as ContentInfo).source


    /**
     * Reads the current value directly, without suspending or collecting.
     */
    @Suppress("UNCHECKED_CAST")
    fun currentState(): Status {
        val flow = target as MutableStateFlow<Status>
        return flow.value
    }

    override fun getChildAt(index: Int): View =
        (target as LayoutManager).getChildAt(index)

    override fun shutdown() {}
    override fun start() {}

    /**
     * The end edge extends past the view bottom by its decoration inset and bottom margin.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        return view.bottom + layoutParams.decorInsets.bottom + layoutParams.bottomMargin
    }

    /**
     * Continuation that takes the token result and finds the FirebaseAuth of the user's app by
     * name. It requires a non-null, non-empty token and attaches a tenant config only when auth
     * has a tenant id. It then returns whatever the backend call returns. Reading task.result
     * throws if the task failed.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.result as TokenResult
        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance((target as AuthUserImpl).appName))
        val token = result.token
        Preconditions.checkNotNull(token)
        Preconditions.checkNotEmpty(token)
        val tenantConfig: TenantConfig? = auth.tenantId?.let { TenantConfig(ConfigBuilder()).apply { tenantId = it } }
        return auth.backend.zza(auth.app, tenantConfig, token)
    }

    override fun onSetupCompleted() {
        val dataSource = target as StreamPeriod
        // Posts the task to the period's handler instead of running it on the calling thread.
        dataSource.handler.post(PeriodTask(dataSource, 1))
    }

    override fun toString(): String =
        if (kind == 7)
            "ContentInfoCompat{${target as ContentInfo}}"
        else
            super.toString()

    /**
     * An unsupported transport while still on UDP triggers the TCP fallback instead of being
     * recorded; any other error is stored.
     */
    fun handleError(error: PlaybackError) {
        val dataSource = target as StreamPeriod
        if (error is UnsupportedTransportException && !dataSource.isUsingRtpTcp) {
            StreamPeriod.retryWithRtpTcp(dataSource)
        }
        else
            dataSource.playbackException = error
    }

    /**
     * Handles new per-track timing. It first checks that every selected track has timing, then
     * seeds the matching loadables with timestamp and sequence number, and finally resolves any
     * pending or TCP-retry seek.
     */
    fun updateSources(positionUs: Long, trackTimings: ImmutableList<*>) {
        val sources = ArrayList<String?>(trackTimings.size).apply {
            for (index in 0 until trackTimings.size)
                // Each track path must be non-null; a missing path throws here.
                add(((trackTimings.get(index) as TrackTiming).uri.path).also { Checks.checkNotNull(it) } )
        }
        val dataSource = target as StreamPeriod
        for (index in 0 until StreamPeriod.selectedLoadInfos(dataSource).size)
            if (!sources.contains((StreamPeriod.selectedLoadInfos(dataSource)[index] as LoadInfo).getTrackUri().path)) {
                // A selected track has no timing, so seeking is not supported
                StreamPeriod.listener(dataSource).onSeekingUnsupported()
                // With no timing, a pending seek cannot be honoured, so every seek marker is
                // cleared and a discontinuity is flagged.
                if (StreamPeriod.isSeekPending(dataSource)) {
                    dataSource.notifyDiscontinuity = true
                    StreamPeriod.clearPendingSeekPosition(dataSource)
                    StreamPeriod.clearRequestedSeekPosition(dataSource)
                    StreamPeriod.clearPendingSeekPositionForTcpRetry(dataSource)
                }
            }
        // For each timing, takes the first non-canceled wrapper whose track Uri matches.
        for (item in trackTimings.indices) {
            val source: TrackTiming = trackTimings.get(item) as TrackTiming
            val uri: Uri = source.uri
            var loadable: RtpLoadable? = null
            run {
                var i = 0
                while (i < dataSource.rtspLoaderWrappers.size) {
                    if (!(dataSource.rtspLoaderWrappers[i] as LoaderWrapper).canceled) {
                        val loadInfo = (dataSource.rtspLoaderWrappers[i] as LoaderWrapper).loadInfo
                        if (loadInfo.getTrackUri() == uri) {
                            loadable = loadInfo.loadable
                            break
                        }
                    }
                    i++
                }
            }
            if (null != loadable) {
                val rtpTimestamp = source.rtpTimestamp
                loadable!!.setTimestamp(rtpTimestamp)
                loadable!!.setSequenceNumber(source.sequenceNumber)
                // Loadables seek only when no newer seek was requested after the pending one.
                if (StreamPeriod.isSeekPending(dataSource) && StreamPeriod.pendingSeekPosition(dataSource) == StreamPeriod.requestedSeekPosition(dataSource)) {
                    loadable!!.seekToUs(positionUs, rtpTimestamp)
                }
            }
        }
        // If a newer seek arrived meanwhile, it is started now. Pending 5_000_000 with requested
        // 9_000_000 calls seekToUs(9_000_000) and leaves the requested marker set.
        if (StreamPeriod.isSeekPending(dataSource)) {
            val pendingPosition = StreamPeriod.pendingSeekPosition(dataSource)
            val requestedPosition = StreamPeriod.requestedSeekPosition(dataSource)
            StreamPeriod.clearPendingSeekPosition(dataSource)
            if (pendingPosition == requestedPosition) {
                StreamPeriod.clearRequestedSeekPosition(dataSource)
            } else {
                dataSource.seekToUs(StreamPeriod.requestedSeekPosition(dataSource))
            }
        // -9223372036854775807L marks that no retry position is set
        } else if (StreamPeriod.pendingSeekPositionForTcpRetry(dataSource) != -9223372036854775807L) {
            // The retry position is only applied once the period has switched to TCP.
            if (dataSource.isUsingRtpTcp) {
                dataSource.seekToUs(StreamPeriod.pendingSeekPositionForTcpRetry(dataSource))
                StreamPeriod.clearPendingSeekPositionForTcpRetry(dataSource)
            }
        }
    }

    /**
     * Converts the billing result and purchases into a response and sends it as a single-element
     * list on the named channel. A null purchase list throws before anything is sent.
     */
    fun sendPurchasesUpdated(
        billingResult: BillingResult,
        list: List<*>?
    ) {
        val billingResponse = Translator.fromBillingResult(billingResult)
        val purchaseList = Translator.fromPurchases(list)
        val response = PurchasesResponse()
        response.billingResult = billingResponse
        if (purchaseList == null) { throw IllegalStateException("Nonnull field \"purchases\" is null.") }
        response.purchases = purchaseList
        val replyHandler = ReplyHandler(21)

        MessageChannel(
            (target as PlatformBridge).delegate, PigeonCodec.INSTANCE,
            null,
            "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated").apply {
            send(ArrayList(Collections.singletonList(response)), ReplyAdapter(replyHandler, 1)) }
    }

    /**
     * The original exception is kept as the cause when one is given.
     */
    fun setLoadException(message: String, loadEx: IOException?) {
        (target as StreamPeriod).preparationError =
            if (loadEx == null) IOException(message) else IOException(message, loadEx)
    }

    // Creates and starts a loader wrapper for each track, then reports the new timing
    fun addItems(timing: SessionTiming, tracks: ImmutableArrayList<*>) {
        // Each wrapper joins the period's list before it starts loading, so callbacks from that
        // load can find it. Its index is the track's position.
        val period = target as StreamPeriod
        for (index in tracks.indices) {
            val track = (tracks[index] as MediaTrack)
            LoaderWrapper(period, track, index, period.dataChannelFactory).apply {
                period.rtspLoaderWrappers.add(this)
                startLoading()
            }
        }
        StreamPeriod.listener(period).onSourceInfoRefreshed(timing)
    }

    /**
     * Requests a "BANNER" with mostly null arguments and an empty Bundle, and returns zzb of the
     * created request.
     */
    override fun zza(): AdFuture {
        val factory = target as AdRequestFactory
        return factory.create(factory.context, null, "BANNER", null, null, 0, null, Bundle(), null).zzb()
    }

    /**
     * Reports elapsed wall-clock time, so a start of 1000 ms read at 1250 ms reports 250.
     */
    override fun zzb(code: Int, startTimeMs: Long, message: String?) {
        (target as SignalCollector).reporter.zze(code, System.currentTimeMillis() - startTimeMs, message)
    }

    override fun zza(code: Int, startTimeMs: Long) {
        (target as SignalCollector).reporter.zzd(code, System.currentTimeMillis() - startTimeMs)
    }

    override fun zzb(o: Any?) {
        (target as zzdde).zza(o as AdResult)
    }

    /**
     * A non-empty zzb value becomes the overlay id unless the flag is set. Codes 8152, 8153 and
     * 8155 then dispatch named events on zzbza.zzf. Code 8157 resets the state without
     * dispatching. Codes 8160 to 8162 dispatch a failure carrying the code. Other codes do nothing
     * further.
     */
    override fun zza(event: zzfru) {
        val state = target as OverlayState
        if (!TextUtils.isEmpty(event.zzb())) {
            val flag: zzbbp = zzbby.zzlx
            if (!(AdFlags.INSTANCE.flags.zzb(flag) as Boolean)) {
                state.overlayId = event.zzb()
            }
        }
        val executor: Executor
        val task: EventTask
        when (event.zza()) {
            8152 -> {
                val map = HashMap<String, String>()
                executor = zzbza.zzf
                task = EventTask(17, state, "onLMDOverlayOpened", map, false)
            }
            8153 -> {
                val map = HashMap<String, String>()
                executor = zzbza.zzf
                task = EventTask(17, state, "onLMDOverlayClicked", map, false)
            }
            8155 -> {
                val map = HashMap<String, String>()
                executor = zzbza.zzf
                task = EventTask(17, state, "onLMDOverlayClose", map, false)
            }
            8157 -> {
                state.overlayId = null
                state.callback = null
                state.isOpen = false
                return
            }
            8160, 8161, 8162 -> {
                val map = HashMap<String, String>()
                map["error"] = event.zza().toString()
                zzbza.zzf.execute(EventTask(17, state, "onLMDOverlayFailedToOpen", map, false))
                return
            }
            else -> return
        }
        executor.execute(task)
    }

    /**
     * Passes only the message on, which may be null.
     */
    override fun zza(error: Throwable) {
        (target as zzdde).zzb(error.message)
    }

}
