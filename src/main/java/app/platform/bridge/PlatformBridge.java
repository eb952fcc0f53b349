/*
 * Adapts one object to many unrelated callback and builder interfaces. The constructor that is
 * called decides what the single delegate field holds, and each method casts that delegate to the
 * type it needs and forwards the work to it. Methods do not share any state except the delegate,
 * and no method checks which constructor was used. A caller must therefore only call methods that
 * match the delegate it supplied; any other call fails with a ClassCastException. Several methods
 * also read or write fields on the delegate directly, such as flags, counters and queues, so the
 * delegate's own rules still apply.
 */
package app.platform.bridge;

import mediautil.Checks;
import mediautil.MediaUtil;

import collections.MapBuilders;

import eventsdk.AutoLogging;

import rtsp.RtspHeaderSet;
import rtsp.RtspSource;
import rtsp.SessionTiming;

import adsplugin.NativeAdHolder;

import adstyles.AdTemplateOptions;
import adstyles.FontStyle;
import adstyles.TextStyleOptions;

import viewcompat.ContentBuilder;
import viewcompat.ContentInfoWrapper;

import recycler.BoundsCallback;
import recycler.ItemLayoutManager;
import recycler.ItemLayoutParams;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzapf;
import com.google.android.gms.internal.ads.zzapk;
import com.google.android.gms.internal.ads.zzbby;
import com.google.android.gms.internal.ads.zzbzf;
import com.google.android.gms.internal.ads.zzceb;
import com.google.android.gms.internal.ads.zzcfr;
import com.google.android.gms.internal.ads.zzdqv;
import com.google.android.gms.internal.ads.zzgay;
import com.google.android.gms.internal.firebase_auth_api.zzahs;
import com.google.android.gms.internal.firebase_auth_api.zzahy;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import adapters.AdapterInput;
import adapters.Adapters;

import parsing.ParseFailure;

import wrappers.MultiWrapper;

import accessibility.ViewCommand;
import adclient.ClientFlags;
import adcore.AdServices;
import adevents.AdEventListener;
import adutil.AdLog;
import adutil.Digests;
import adutil.JsonWritable;
import adwebview.WebViewHost;
import auth.TotpSecretInfo;
import authevents.AuthEventListener;
import channel.EventOutput;
import collect.EntryBuilder;
import common.Calls;
import datasource.SourceInputStream;
import fragments.FragmentRegistry;
import handlers.MultiHandler;
import inputcontent.InputContentImpl;
import listeners.MultiCallback;
import loader.LoadCallback;
import loader.LoadRunner;
import loader.Loadable;
import loader.ResponseParser;
import loaderrors.ErrorAction;
import loadstate.LoadState;
import loadwatch.LoadWatcher;
import manifest.ManifestParser;
import profiling.DiagnosticsListener;
import reporting.Metrics;
import result.ActivityResultData;
import result.RegistryOwner;
import result.ResultCallback;
import runnables.ViewRunnable;
import shared.ContentInfoCalls;
import shared.VideoEventDispatcher;
import signals.SignalGenerator;
import signals.WebViewResult;
import templates.TemplateStyleSet;
import video.FrameListener;
import video.SurfaceRenderedTask;
import video.VideoRenderer;

public class PlatformBridge implements AdEventListener, DiagnosticsListener, ContentBuilder, ResponseParser, BoundsCallback, zzcfr, ViewCommand, zzapf, JsonWritable, AuthEventListener, LoadCallback, Continuation, FrameListener, ResultCallback, zzgay {

    /**
     * This is the only field. Its runtime type is set once by a constructor and never changes, and
     * it decides which methods of this instance can run without a ClassCastException.
     */
    public final Object delegate;

    /**
     * Kind 8 creates an XML pull-parser factory, which parse needs. Every other value, including
     * the 1 passed by the header constructor below, creates an EntryBuilder for putHeader and
     * addHeaders.
     */
    public PlatformBridge(int kind) {
        switch (kind) {
            case 8:
                try {
                    this.delegate = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    // Wrapping the checked parser exception in an unchecked one means callers of
                    // this constructor need no throws clause.
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            default:
                this.delegate = new EntryBuilder(28);
                return;
        }
    }

    /**
     * Decodes only the first length bytes of data. BitmapFactory returns null for bytes it cannot
     * decode, and that null is turned into a MalformedDataException, so callers never receive a
     * null bitmap.
     */
    public static android.graphics.Bitmap decodeBitmap(int length, byte[] data) throws IOException {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(data, 0, length);
        if (bitmap == null) {
            throw new parse.MalformedDataException();
        }
        return bitmap;
    }

    /**
     * Sends an initialization event through the EventOutput delegate. The width and height go in
     * under their named keys, and the duration is boxed as a Long.
     */
    public void sendInitializedEvent(int width, int height, long duration, int rotationCorrection) {
        HashMap event = MapBuilders.hashMapOf("event", "initialized");
        Calls.putValues(width, event, "width", height, "height");
        event.put("duration", Long.valueOf(duration));
        // A rotation of 0 leaves the key out of the map entirely rather than sending 0, so
        // receivers must treat a missing key as 0.
        if (rotationCorrection != 0) {
            event.put("rotationCorrection", Integer.valueOf(rotationCorrection));
        }
        ((EventOutput) this.delegate).success(event);
    }

    /**
     * Clears seekability on the RtspSource delegate. It then republishes the source info so the
     * change is visible; without the refresh the flag would change silently.
     */
    public void resetPendingState() {
        RtspSource source = (RtspSource) this.delegate;
        source.seekable = false;
        source.refreshSourceInfo();
    }

    /**
     * Derives duration, seekable and live from the session timing. A stop time equal to
     * Long.MIN_VALUE + 1 marks the session live and not seekable. For example, start 2000 and stop
     * 10000 pass 8000 to convertDuration and set seekable true and live false.
     */
    public void updateTimeRange(SessionTiming timing) {
        long start = timing.startTime;
        long stop = timing.stopTime;
        // The marker value is passed through unchanged, because subtracting a positive start from
        // Long.MIN_VALUE + 1 would overflow.
        long duration = MediaUtil.convertDuration(stop == -9223372036854775807L ? stop : stop - start);
        RtspSource source = (RtspSource) this.delegate;
        source.duration = duration;
        source.seekable = stop != -9223372036854775807L;
        source.live = stop == -9223372036854775807L;
        // Once real timing is known, placeholder is cleared before refreshSourceInfo publishes all
        // four values together.
        source.placeholder = false;
        source.refreshSourceInfo();
    }

    /**
     * Does nothing for a null delegate. The delegate view is only the starting point; the view
     * that finally receives the posted runnable can be a different one.
     */
    public void requestFocusOnView() {
        View focusView;
        View view = (View) this.delegate;
        if (view == null) {
            return;
        }
        // Views in edit mode and text editors take focus themselves. Any other view defers to
        // whatever already has focus in its root.
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            focusView = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            focusView = view;
        }
        // If no view has focus, the window's content view is the fallback.
        if (focusView == null) {
            focusView = view.getRootView().findViewById(android.R.id.content);
        }
        // The runnable is posted, not run inline, and only when the target has window focus;
        // otherwise nothing is scheduled.
        if (focusView != null && focusView.hasWindowFocus()) {
            focusView.post(new ViewRunnable(focusView, 17));
        }
    }

    /**
     * Logs a profile-install result and then stores the code as the receiver's result code. Codes
     * 9 and 12 or higher match no case and keep the initial message.
     */
    @Override
    public void onResultReceived(int code, Serializable data) {
        String str = "";
        switch (code) {
            case 1:
                str = "";
                break;
            case 2:
                str = "";
                break;
            case 3:
                str = "";
                break;
            case 4:
                str = "";
                break;
            case 5:
                str = "";
                break;
            case 6:
                str = "";
                break;
            case 7:
                str = "";
                break;
            case 8:
                str = "";
                break;
            case 10:
                str = "";
                break;
            case 11:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors, and data is cast to Throwable without a check.
        // For those codes the caller must pass a Throwable or null, or a ClassCastException is
        // thrown before the result code is set.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(code);
    }

    /**
     * Builds the platform ContentInfo from the builder delegate and wraps it, so callers only ever
     * see the ContentInfoWrapper type.
     */
    @Override
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new MultiWrapper(((ContentInfo.Builder) this.delegate).build()));
    }

    /**
     * If the behavior allows dismissing the view, moves it one full width sideways and makes it
     * fully transparent. Direction 0 with right-to-left layout, or direction 1 with left-to-right
     * layout, moves it left; every other pairing moves it right. For example, width 300, direction
     * 1 and left-to-right give an offset of -300.
     */
    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.delegate;
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int direction = swipeDismissBehavior.swipeDirection;
        view.offsetLeftAndRight((direction == 0 && rtl) || (direction == 1 && !rtl) ? -view.getWidth() : view.getWidth());
        view.setAlpha(0.0f);
        return true;
    }

    /**
     * The output surface must already be set, or checkNotNull fails before any event is posted.
     */
    @Override
    public void onFirstFrameRendered() {
        VideoRenderer renderer = (VideoRenderer) this.delegate;
        Checks.checkNotNull(renderer.outputSurface);
        Surface surface = renderer.outputSurface;
        VideoEventDispatcher dispatcher = renderer.eventDispatcher;
        Handler handler = dispatcher.handler;
        // The event carries the elapsed realtime read at this moment and is posted to the
        // dispatcher's handler. It is skipped when there is no handler, but renderedFirstFrame is
        // set either way.
        if (handler != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new SurfaceRenderedTask(dispatcher, surface, elapsedRealtime));
        }
        renderer.renderedFirstFrame = true;
    }

    /**
     * Valid only on an instance built from ClipData and a source, which makes the delegate a
     * ContentInfo.Builder; setLinkUri and setFlags have the same requirement.
     */
    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoCalls.setExtras((ContentInfo.Builder) this.delegate, bundle);
    }

    /**
     * Start edge of a child, measured outside its decoration inset and left margin. For example,
     * left 120, inset 8 and margin 4 give 108.
     */
    @Override
    public int getChildStart(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((ItemLayoutManager) this.delegate).getClass();
        return view.getLeft() - layoutParams.decorInsets.left - layoutParams.leftMargin;
    }

    /**
     * Results are matched to the most recent launch. pollLast removes that launch record, so each
     * result consumes exactly one record.
     */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResultData result = (ActivityResultData) obj;
        FragmentManager fragmentManager = (FragmentManager) this.delegate;
        FragmentManager.LaunchedFragmentInfo launchedInfo = fragmentManager.mLaunchedFragments.pollLast();
        // With no record left, the method only logs a warning and the result is dropped.
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        FragmentRegistry registry = fragmentManager.mFragmentStore;
        String who = launchedInfo.mWho;
        Fragment fragment = registry.findByWho(who);
        // A record whose fragment is no longer in the store has already been consumed, so this
        // result is lost and only a warning is logged.
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
        } else {
            fragment.onActivityResult(launchedInfo.mRequestCode, result.resultCode, result.data);
        }
    }

    /**
     * Reports the error to the watcher's listener when a watcher is present. It returns
     * LoadRunner.NO_RETRY for every error, whatever errorCount is.
     */
    @Override
    public ErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        LoadWatcher watcher = (LoadWatcher) this.delegate;
        if (watcher != null) {
            watcher.listener.onError(error);
        }
        return LoadRunner.NO_RETRY;
    }

    @Override
    public void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Together with getParentEnd, this gives the inner span of the layout manager, excluding its
     * padding.
     */
    @Override
    public int getParentStart() {
        return ((ItemLayoutManager) this.delegate).getStartPadding();
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoCalls.setLinkUri((ContentInfo.Builder) this.delegate, uri);
    }

    /**
     * A null watcher makes this a no-op. Otherwise the completed load is delivered only while
     * LoadState.enabled is true.
     */
    @Override
    public void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        LoadWatcher watcher = (LoadWatcher) this.delegate;
        if (watcher != null) {
            boolean enabled;
            // The flag is read under LoadState.LOCK so that this check agrees with writers on
            // other threads.
            synchronized (LoadState.LOCK) {
                enabled = LoadState.enabled;
            }
            // While the flag is false, a finished load is reported as an IOException wrapping
            // ConcurrentModificationException, and onLoaded is never called.
            if (!enabled) {
                watcher.listener.onError(new IOException(new ConcurrentModificationException()));
                return;
            }
            watcher.onLoaded();
        }
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoCalls.setFlags((ContentInfo.Builder) this.delegate, flags);
    }

    /**
     * Writes a params object for the byte-array delegate. Bodies under 10000 raw bytes are
     * embedded as Base64. Larger bodies are written only as a digest of their Base64 text. The
     * test uses the raw byte count, not the encoded length; for example, a 12000-byte body writes
     * bodydigest and bodylength 12000 but no body.
     */
    @Override
    public void writeTo(JsonWriter writer) throws IOException {
        writer.name("params").beginObject();
        byte[] body = (byte[]) this.delegate;
        int length = body.length;
        String encoded = Base64.encodeToString(body, Base64.DEFAULT);
        if (length < 10000) {
            writer.name("body").value(encoded);
        } else {
            encoded = Digests.digest(encoded, "");
            // If the digest returns null, no body key is written at all and only bodylength
            // follows.
            if (encoded != null) {
                writer.name("bodydigest").value(encoded);
            }
        }
        // bodylength is always the raw byte count, even when the body itself is omitted.
        writer.name("bodylength").value(length);
        writer.endObject();
    }

    /**
     * The holder is held weakly. If it has been collected before the ad arrives, the ad is ignored
     * with no styling and no report.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdHolder holder = (NativeAdHolder) ((WeakReference) this.delegate).get();
        if (holder == null) {
            return;
        }
        AdTemplateOptions options = holder.templateOptions;
        options.getClass();
        // The layout comes from the template type and is inflated with a null parent, so the view
        // stays detached until something adds it to a hierarchy.
        TemplateView templateView = (TemplateView) ((LayoutInflater) holder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(options.templateType.layoutId, null);
        // Only non-null options overwrite fields in the style set, so unset options keep whatever
        // the style set starts with. The four text roles below are all handled the same way.
        TemplateStyleSet styleSet = new TemplateStyleSet();
        ColorDrawable mainBackground = options.mainBackground;
        if (mainBackground != null) {
            styleSet.mainBackground = mainBackground;
        }
        TextStyleOptions primary = options.primaryStyle;
        if (primary != null) {
            ColorDrawable background = primary.backgroundColor;
            if (background != null) {
                styleSet.primaryBackground = background;
            }
            ColorDrawable textColor = primary.textColor;
            if (textColor != null) {
                styleSet.primaryTextColor = textColor.getColor();
            }
            FontStyle fontStyle = primary.fontStyle;
            if (fontStyle != null) {
                styleSet.primaryTypeface = fontStyle.toTypeface();
            }
            if (primary.getFontSize() != null) {
                styleSet.primaryTextSize = primary.getFontSize();
            }
        }
        TextStyleOptions secondary = options.secondaryStyle;
        if (secondary != null) {
            ColorDrawable background = secondary.backgroundColor;
            if (background != null) {
                styleSet.secondaryBackground = background;
            }
            ColorDrawable textColor = secondary.textColor;
            if (textColor != null) {
                styleSet.secondaryTextColor = textColor.getColor();
            }
            FontStyle fontStyle = secondary.fontStyle;
            if (fontStyle != null) {
                styleSet.secondaryTypeface = fontStyle.toTypeface();
            }
            if (secondary.getFontSize() != null) {
                styleSet.secondaryTextSize = secondary.getFontSize();
            }
        }
        TextStyleOptions tertiary = options.tertiaryStyle;
        if (tertiary != null) {
            ColorDrawable background = tertiary.backgroundColor;
            if (background != null) {
                styleSet.tertiaryBackground = background;
            }
            ColorDrawable textColor = tertiary.textColor;
            if (textColor != null) {
                styleSet.tertiaryTextColor = textColor.getColor();
            }
            FontStyle fontStyle = tertiary.fontStyle;
            if (fontStyle != null) {
                styleSet.tertiaryTypeface = fontStyle.toTypeface();
            }
            if (tertiary.getFontSize() != null) {
                styleSet.tertiaryTextSize = tertiary.getFontSize();
            }
        }
        TextStyleOptions callToAction = options.callToActionStyle;
        if (callToAction != null) {
            ColorDrawable background = callToAction.backgroundColor;
            if (background != null) {
                styleSet.callToActionBackground = background;
            }
            ColorDrawable textColor = callToAction.textColor;
            if (textColor != null) {
                styleSet.callToActionTextColor = textColor.getColor();
            }
            FontStyle fontStyle = callToAction.fontStyle;
            if (fontStyle != null) {
                styleSet.callToActionTypeface = fontStyle.toTypeface();
            }
            if (callToAction.getFontSize() != null) {
                styleSet.callToActionTextSize = callToAction.getFontSize();
            }
        }
        // The styles are applied, and the view is stored on the holder, before the ad is attached.
        templateView.setStyles(styleSet);
        holder.templateView = templateView;
        templateView.setNativeAd(nativeAd);
        MultiHandler adManager = holder.adManager;
        // The paid-event listener is installed before onAdLoaded is reported, so paid events that
        // follow the load report reach the ad manager.
        nativeAd.setOnPaidEventListener(new MultiCallback(16, adManager, holder));
        adManager.onAdLoaded(holder.adId, nativeAd.getResponseInfo());
    }

    /**
     * For example, width 1080 with end padding 16 gives 1064.
     */
    @Override
    public int getParentEnd() {
        ItemLayoutManager layoutManager = (ItemLayoutManager) this.delegate;
        return layoutManager.width - layoutManager.getEndPadding();
    }

    /**
     * Each call records one dropped frame on the renderer, passed as the second argument.
     */
    @Override
    public void onFrameDropped() {
        ((VideoRenderer) this.delegate).updateDroppedCounts(0, 1);
    }

    /**
     * Needs the kind-8 constructor. Each call creates a fresh parser, so calls share no parser
     * state.
     */
    @Override
    public Object parse(Uri uri, SourceInputStream input) throws IOException {
        try {
            XmlPullParser parser = ((XmlPullParserFactory) this.delegate).newPullParser();
            // A null encoding lets the pull parser detect the encoding itself.
            parser.setInput(input, null);
            return new ManifestParser(uri.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            // XML syntax errors become a malformed ParseFailure. IOExceptions from the stream pass
            // through unchanged.
            throw ParseFailure.malformed(null, e);
        }
    }

    @Override
    public View getChildAt(int index) {
        return ((ItemLayoutManager) this.delegate).getChildAt(index);
    }

    /**
     * Mirrors getChildStart on the right edge. For example, right 400, inset 8 and margin 4 give
     * 412.
     */
    @Override
    public int getChildEnd(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((ItemLayoutManager) this.delegate).getClass();
        return view.getRight() + layoutParams.decorInsets.right + layoutParams.rightMargin;
    }

    /**
     * Continues a TOTP enrollment start task. A failed task is turned into a new failed task
     * carrying the same exception, and checkNotNull requires that exception to be present.
     */
    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            Preconditions.checkNotNull(exception);
            return Tasks.forException(exception);
        }
        zzahs response = (zzahs) task.getResult();
        // Any other response type is a hard failure, thrown as an exception rather than returned
        // as a failed task.
        if (!(response instanceof zzahy)) {
            String message = Calls.concat("Response should be an instance of StartTotpMfaEnrollmentResponse but was ",
                    response.getClass().getName(), ".");
            throw new IllegalArgumentException(message);
        }
        zzahy totpResponse = (zzahy) response;
        String secret = totpResponse.zzf();
        // Secret, algorithm and session must be non-empty. Code length, interval and deadline are
        // copied without any check into a TotpSecretInfo bound to the FirebaseAuth delegate.
        Preconditions.checkNotEmpty(secret);
        String algorithm = totpResponse.zze();
        Preconditions.checkNotEmpty(algorithm);
        int codeLength = totpResponse.zzc();
        int interval = totpResponse.zzb();
        long deadline = totpResponse.zzd();
        String session = totpResponse.zza();
        Preconditions.checkNotEmpty(session);
        return Tasks.forResult(new TotpSecretInfo(secret, algorithm, codeLength, interval, deadline, session, (FirebaseAuth) this.delegate));
    }

    /**
     * Trims both the name and the value, and normalizes the name, before adding them to the
     * EntryBuilder made by a non-8 kind.
     */
    public void putHeader(String name, String value) {
        String headerName = RtspHeaderSet.normalizeName(name.trim());
        ((EntryBuilder) this.delegate).add(headerName, value.trim());
    }

    /**
     * Splits each line into at most two parts. Lines that do not produce exactly two parts are
     * skipped silently, and the rest go through putHeader, so they are trimmed and normalized too.
     */
    public void addHeaders(List list) {
        String[] split;
        for (int i = 0; i < list.size(); i++) {
            String line = (String) list.get(i);
            split = line.split("", 2);
            if (split.length == 2) {
                putHeader(split[0], split[1]);
            }
        }
    }

    /**
     * Uses the host activity's registry when the host is a RegistryOwner. Otherwise it falls back
     * to requireActivity, which throws if the fragment is not attached to an activity.
     */
    public Object getActivityResultRegistry2() {
        Fragment fragment = (Fragment) this.delegate;
        FragmentHostCallback host = fragment.mHost;
        return host instanceof RegistryOwner ? host.activity.getActivityResultRegistry() : fragment.requireActivity().getActivityResultRegistry();
    }

    /**
     * The RtspHeaderSet receives this bridge itself, not a copy of the headers collected so far.
     */
    public RtspHeaderSet createCallbackHelper() {
        return new RtspHeaderSet(this);
    }

    /**
     * Does nothing unless auto logging is enabled. The delegate must be the EventLogger built by
     * one of the Context constructors.
     */
    public void logBundle(Bundle bundle, String eventName) {
        if (AutoLogging.isEnabled()) {
            ((EventLogger) this.delegate).logEvent(bundle, eventName);
        }
    }

    /**
     * Sends the buffered range as a one-element list holding the pair [0, bufferedPosition]. For
     * example, 5000 is sent as values [[0, 5000]].
     */
    public void sendBufferingUpdate(long bufferedPosition) {
        HashMap event = MapBuilders.hashMapOf("event", "bufferingUpdate");
        List<Object> values = Collections.singletonList(Arrays.asList(0, Long.valueOf(bufferedPosition)));
        event.put("values", values);
        ((EventOutput) this.delegate).success(event);
    }

    @Override
    public void zza(zzapk zzapk) {
        ((zzbzf) this.delegate).zzd(zzapk);
    }

    /**
     * Runs when webview initialization succeeds. Only while the flag read from ClientFlags is on,
     * it reports the current attempt count and sets webViewInitialized, which stops further
     * retries in the failure handler below.
     */
    @Override
    public void zzb(Object obj) {
        WebViewResult result = (WebViewResult) obj;
        AdLog.debug("Initialized webview successfully for SDKCore.");
        if (((Boolean) ClientFlags.INSTANCE.store.zzb(zzbby.zzjI)).booleanValue()) {
            Pair[] pairArr = new Pair[5];
            SignalGenerator generator = (SignalGenerator) this.delegate;
            zzdqv metricsSink = generator.metrics;
            pairArr[0] = new Pair("", "query_g");
            pairArr[1] = new Pair("ad_format", "BANNER");
            pairArr[2] = new Pair("rtype", Integer.toString(6));
            pairArr[3] = new Pair("scar", "true");
            pairArr[4] = new Pair("", Integer.toString(generator.initAttempts.get()));
            Metrics.report(metricsSink, "", pairArr);
            generator.webViewInitialized.set(true);
        }
    }

    /**
     * Runs when webview initialization fails. It always reports the error and sends metrics with
     * the exception message and the current attempt count, before deciding whether to retry.
     */
    @Override
    public void zza(Throwable th) {
        AdServices.INSTANCE.errorReporter.zzw(th, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        Pair[] pairArr = new Pair[6];
        SignalGenerator generator = (SignalGenerator) this.delegate;
        zzdqv metricsSink = generator.metrics;
        pairArr[0] = new Pair("sgf_reason", th.getMessage());
        pairArr[1] = new Pair("", "query_g");
        pairArr[2] = new Pair("ad_format", "BANNER");
        pairArr[3] = new Pair("rtype", Integer.toString(6));
        pairArr[4] = new Pair("scar", "true");
        pairArr[5] = new Pair("", Integer.toString(generator.initAttempts.get()));
        Metrics.report(metricsSink, "", pairArr);
        AdLog.error("Failed to initialize webview for loading SDKCore. ", th);
        // Retries only if the flag is on, the webview is not yet marked initialized, and the
        // attempts so far are below the configured limit. Short-circuiting means the counter is
        // incremented only when the first two conditions hold. With a limit of 3, retries happen
        // at counts 0, 1 and 2.
        if (((Boolean) ClientFlags.INSTANCE.store.zzb(zzbby.zzjI)).booleanValue() && !generator.webViewInitialized.get() && generator.initAttempts.getAndIncrement() < ((Integer) ClientFlags.INSTANCE.store.zzb(zzbby.zzjJ)).intValue()) {
            generator.initializeWebView();
        }
    }

    /**
     * Starts from the EntryBuilder created for kind 1. It adds User-Agent and CSeq, and adds
     * Session only when sessionId is non-null.
     */
    public PlatformBridge(int cSeq, String userAgent, String sessionId) {
        this(1);
        putHeader("User-Agent", userAgent);
        putHeader("CSeq", String.valueOf(cSeq));
        if (sessionId != null) {
            putHeader("Session", sessionId);
        }
    }

    /**
     * A weak reference, so a pending ad load does not keep the holder alive.
     */
    public PlatformBridge(NativeAdHolder holder) {
        this.delegate = new WeakReference(holder);
    }

    /**
     * The ContentInfo builder made here is what build and the three setters operate on.
     */
    public PlatformBridge(ClipData clipData, int source) {
        this.delegate = ContentInfoCalls.createBuilder(clipData, source);
    }

    /**
     * Same as the two-argument constructor but passes a null app id.
     */
    public PlatformBridge(Context context) {
        this.delegate = new EventLogger(context, null);
    }

    public PlatformBridge(Context context, String appId) {
        this.delegate = new EventLogger(context, appId);
    }

    /**
     * Picks InputContentImpl on API level N_MR1 and above, and MultiHandler on older levels.
     */
    public PlatformBridge(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.delegate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? new InputContentImpl(contentUri, description, linkUri) : new MultiHandler(contentUri, description, linkUri, 7);
    }

    /**
     * Used for delegates that have no dedicated constructor, such as EventOutput, RtspSource,
     * VideoRenderer, FragmentManager or LoadWatcher. The caller must pass exactly the type that
     * the intended methods cast to.
     */
    public PlatformBridge(Object delegate) {
        this.delegate = delegate;
    }

    public PlatformBridge(AdapterInput input) {
        this.delegate = Adapters.adapt(input);
    }

    /**
     * Ignores all four arguments. It calls zzaa on the host's webview only when that webview is
     * present.
     */
    @Override
    public void zza(boolean flag, int i, String str, String str2) {
        zzceb webView = ((WebViewHost) this.delegate).webView;
        if (webView != null) {
            webView.zzaa();
        }
    }
}
