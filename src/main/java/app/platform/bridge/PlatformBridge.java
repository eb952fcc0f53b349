package app.platform.bridge;

import mediautil.Checks;
import mediautil.MediaUtil;

import collections.MapBuilders;

import eventsdk.AutoLogging;
import eventsdk.EventSettings;

import rtsp.RtspHeaderSet;
import rtsp.RtspSource;
import rtsp.SessionTiming;

import adsplugin.NativeAdHolder;

import adstyles.AdTemplateOptions;
import adstyles.FontStyle;
import adstyles.TextStyleOptions;

import viewcompat.ContentBuilder;
import viewcompat.ContentInfoWrapper;
import viewcompat.ViewSupport;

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
import android.view.ViewGroup;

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
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import adapters.AdapterInput;
import adapters.Adapters;

import parsing.ParseFailure;

import wrappers.MultiWrapper;

import accessibility.ViewCommand;
import adclient.ClientFlags;
import adconfig.LogConfig;
import adcore.AdServices;
import adevents.AdEventListener;
import adutil.AdLog;
import adutil.Digests;
import adutil.JsonSupport;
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
import manifest.MediaManifest;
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

    public final Object delegate;

    public PlatformBridge(int i) {
        switch (i) {
            case 8:
                try {
                    this.delegate = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            default:
                this.delegate = new EntryBuilder(28);
                return;
        }
    }

    public static android.graphics.Bitmap decodeBitmap(int length, byte[] data) throws IOException {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(data, 0, length);
        if (bitmap == null) {
            throw new parse.MalformedDataException();
        }
        return bitmap;
    }

    public void sendInitializedEvent(int width, int height, long duration, int rotationCorrection) {
        HashMap event = MapBuilders.hashMapOf("event", "initialized");
        Calls.putValues(width, event, "width", height, "height");
        event.put("duration", Long.valueOf(duration));
        if (rotationCorrection != 0) {
            event.put("rotationCorrection", Integer.valueOf(rotationCorrection));
        }
        ((EventOutput) this.delegate).success(event);
    }

    public void resetPendingState() {
        RtspSource source = (RtspSource) this.delegate;
        source.seekable = false;
        source.refreshSourceInfo();
    }

    public void updateTimeRange(SessionTiming timing) {
        long start = timing.startTime;
        long stop = timing.stopTime;
        long duration = MediaUtil.convertDuration(stop == -9223372036854775807L ? stop : stop - start);
        RtspSource source = (RtspSource) this.delegate;
        source.duration = duration;
        source.seekable = stop != -9223372036854775807L;
        source.live = stop == -9223372036854775807L;
        source.placeholder = false;
        source.refreshSourceInfo();
    }

    public void requestFocusOnView() {
        View view;
        View view2 = (View) this.delegate;
        if (view2 == null) {
            return;
        }
        if (!view2.isInEditMode() && !view2.onCheckIsTextEditor()) {
            view = view2.getRootView().findFocus();
        } else {
            view2.requestFocus();
            view = view2;
        }
        if (view == null) {
            view = view2.getRootView().findViewById(android.R.id.content);
        }
        if (view != null && view.hasWindowFocus()) {
            view.post(new ViewRunnable(view, 17));
        }
    }

    @Override
    public void onResultReceived(int i, Serializable serializable) {
        String str = "";
        switch (i) {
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
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(i);
    }

    @Override
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new MultiWrapper(((ContentInfo.Builder) this.delegate).build()));
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.delegate;
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        WeakHashMap weakHashMap = ViewSupport.viewCache;
        int rtl = view.getLayoutDirection() == 1 ? 1 : 0;
        int direction = swipeDismissBehavior.swipeDirection;
        view.offsetLeftAndRight((direction == 0 && rtl != 0) || (direction == 1 && rtl == 0) ? -view.getWidth() : view.getWidth());
        view.setAlpha(0.0f);
        return true;
    }

    @Override
    public void onFirstFrameRendered() {
        VideoRenderer renderer = (VideoRenderer) this.delegate;
        Checks.checkNotNull(renderer.outputSurface);
        Surface surface = renderer.outputSurface;
        VideoEventDispatcher dispatcher = renderer.eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new SurfaceRenderedTask(dispatcher, surface, elapsedRealtime));
        }
        renderer.renderedFirstFrame = true;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoCalls.setExtras((ContentInfo.Builder) this.delegate, bundle);
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((ItemLayoutManager) this.delegate).getClass();
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left - marginLayoutParams.leftMargin;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResultData result = (ActivityResultData) obj;
        FragmentManager fragmentManager = (FragmentManager) this.delegate;
        FragmentManager.LaunchedFragmentInfo launchedInfo = fragmentManager.mLaunchedFragments.pollLast();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        FragmentRegistry registry = fragmentManager.mFragmentStore;
        String who = launchedInfo.mWho;
        Fragment fragment = registry.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
        } else {
            fragment.onActivityResult(launchedInfo.mRequestCode, result.resultCode, result.data);
        }
    }

    @Override
    public ErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException iOException, int errorCount) {
        LoadWatcher watcher = (LoadWatcher) this.delegate;
        if (watcher != null) {
            watcher.listener.onError(iOException);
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

    @Override
    public int getParentStart() {
        return ((ItemLayoutManager) this.delegate).getStartPadding();
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoCalls.setLinkUri((ContentInfo.Builder) this.delegate, uri);
    }

    @Override
    public void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        LoadWatcher watcher = (LoadWatcher) this.delegate;
        if (watcher != null) {
            boolean enabled;
            synchronized (LoadState.LOCK) {
                enabled = LoadState.enabled;
            }
            if (!enabled) {
                IOException iOException = new IOException(new ConcurrentModificationException());
                watcher.listener.onError(iOException);
                return;
            }
            watcher.onLoaded();
        }
    }

    @Override
    public void setFlags(int i) {
        ContentInfoCalls.setFlags((ContentInfo.Builder) this.delegate, i);
    }

    @Override
    public void writeTo(JsonWriter writer) throws IOException {
        Object obj = JsonSupport.sharedLock;
        writer.name("params").beginObject();
        byte[] body = (byte[]) this.delegate;
        int length = body.length;
        String encodeToString = Base64.encodeToString(body, 0);
        if (length < 10000) {
            writer.name("body").value(encodeToString);
        } else {
            encodeToString = Digests.digest(encodeToString, "");
            if (encodeToString != null) {
                writer.name("bodydigest").value(encodeToString);
            }
        }
        writer.name("bodylength").value(length);
        writer.endObject();
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdHolder holder = (NativeAdHolder) ((WeakReference) this.delegate).get();
        if (holder == null) {
            return;
        }
        AdTemplateOptions options = holder.templateOptions;
        options.getClass();
        TemplateView templateView = (TemplateView) ((LayoutInflater) holder.context.getSystemService("layout_inflater")).inflate(options.templateType.layoutId, null);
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
        templateView.setStyles(styleSet);
        holder.templateView = templateView;
        templateView.setNativeAd(nativeAd);
        MultiHandler adManager = holder.adManager;
        nativeAd.setOnPaidEventListener(new MultiCallback(16, adManager, holder));
        adManager.onAdLoaded(holder.adId, nativeAd.getResponseInfo());
    }

    @Override
    public int getParentEnd() {
        ItemLayoutManager layoutManager = (ItemLayoutManager) this.delegate;
        return layoutManager.width - layoutManager.getEndPadding();
    }

    @Override
    public void onFrameDropped() {
        ((VideoRenderer) this.delegate).updateDroppedCounts(0, 1);
    }

    @Override
    public Object parse(Uri uri, SourceInputStream input) throws IOException {
        try {
            XmlPullParser newPullParser = ((XmlPullParserFactory) this.delegate).newPullParser();
            newPullParser.setInput(input, null);
            return (MediaManifest) new ManifestParser(uri.toString()).parse(newPullParser);
        } catch (XmlPullParserException e) {
            throw ParseFailure.malformed(null, e);
        }
    }

    @Override
    public View getChildAt(int i) {
        return ((ItemLayoutManager) this.delegate).getChildAt(i);
    }

    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((ItemLayoutManager) this.delegate).getClass();
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + marginLayoutParams.rightMargin;
    }

    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            Preconditions.checkNotNull(exception);
            return Tasks.forException(exception);
        }
        zzahs response = (zzahs) task.getResult();
        if (!(response instanceof zzahy)) {
            String message = Calls.concat("Response should be an instance of StartTotpMfaEnrollmentResponse but was ",
                    response.getClass().getName(), ".");
            throw new IllegalArgumentException(message);
        }
        zzahy totpResponse = (zzahy) response;
        String secret = totpResponse.zzf();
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

    public void putHeader(String str, String str2) {
        String headerName = RtspHeaderSet.normalizeName(str.trim());
        String trim = str2.trim();
        ((EntryBuilder) this.delegate).add(headerName, trim);
    }

    public void addHeaders(List list) {
        String[] split;
        for (int i = 0; i < list.size(); i++) {
            String line = (String) list.get(i);
            int apiLevel = MediaUtil.apiLevel;
            split = line.split("", 2);
            if (split.length == 2) {
                putHeader(split[0], split[1]);
            }
        }
    }

    public Object getActivityResultRegistry2() {
        Fragment fragment = (Fragment) this.delegate;
        FragmentHostCallback host = fragment.mHost;
        return host instanceof RegistryOwner ? host.activity.getActivityResultRegistry() : fragment.requireActivity().getActivityResultRegistry();
    }

    public RtspHeaderSet createCallbackHelper() {
        return new RtspHeaderSet(this);
    }

    public void logBundle(Bundle bundle, String str) {
        EventSettings settings = EventSettings.INSTANCE;
        if (AutoLogging.isEnabled()) {
            ((EventLogger) this.delegate).logEvent(bundle, str);
        }
    }

    public void sendBufferingUpdate(long bufferedPosition) {
        HashMap event = MapBuilders.hashMapOf("event", "bufferingUpdate");
        List<Object> singletonList = Collections.singletonList(Arrays.asList(0, Long.valueOf(bufferedPosition)));
        event.put("values", singletonList);
        ((EventOutput) this.delegate).success(event);
    }

    @Override
    public void zza(zzapk zzapk) {
        ((zzbzf) this.delegate).zzd(zzapk);
    }

    @Override
    public void zzb(Object obj) {
        WebViewResult result = (WebViewResult) obj;
        int level = LogConfig.level;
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
        int level = LogConfig.level;
        AdLog.error("Failed to initialize webview for loading SDKCore. ", th);
        if (((Boolean) ClientFlags.INSTANCE.store.zzb(zzbby.zzjI)).booleanValue() && !generator.webViewInitialized.get() && generator.initAttempts.getAndIncrement() < ((Integer) ClientFlags.INSTANCE.store.zzb(zzbby.zzjJ)).intValue()) {
            generator.initializeWebView();
        }
    }

    public PlatformBridge(int i, String str, String str2) {
        this(1);
        putHeader("User-Agent", str);
        putHeader("CSeq", String.valueOf(i));
        if (str2 != null) {
            putHeader("Session", str2);
        }
    }

    public PlatformBridge(NativeAdHolder holder) {
        this.delegate = new WeakReference(holder);
    }

    public PlatformBridge(ClipData clipData, int i) {
        this.delegate = ContentInfoCalls.createBuilder(clipData, i);
    }

    public PlatformBridge(Context context) {
        EventLogger logger = new EventLogger(context, null);
        this.delegate = logger;
    }

    public PlatformBridge(Context context, String str) {
        EventLogger logger = new EventLogger(context, str);
        this.delegate = logger;
    }

    public PlatformBridge(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.delegate = Build.VERSION.SDK_INT >= 25 ? new InputContentImpl(uri, clipDescription, uri2) : new MultiHandler(uri, clipDescription, uri2, 7);
    }

    public PlatformBridge(Object obj) {
        this.delegate = obj;
    }

    public PlatformBridge(AdapterInput input) {
        this.delegate = Adapters.adapt(input);
    }

    @Override
    public void zza(boolean flag, int i, String str, String str2) {
        zzceb webView = ((WebViewHost) this.delegate).webView;
        if (webView != null) {
            webView.zzaa();
        }
    }
}
