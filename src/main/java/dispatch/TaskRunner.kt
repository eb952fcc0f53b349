/*
 * Runs one of many unrelated small jobs, picked by the integer kind given at construction, on
 * whatever thread executes this Runnable. Each branch casts target and arg to the types that kind
 * expects, so a caller must pair the kind with matching objects or the cast throws
 * ClassCastException. The jobs include rescheduling and uploading a view index, continuing serial
 * or permit-limited executors, restoring a stored app check token, updating a media period's seek
 * map, and Firestore work on pending writes, credential changes and index setup. Any kind without
 * its own branch falls to the last branch, which logs selected response headers. The class keeps
 * no state beyond its three constructor values.
 */
package dispatch

import activity.BackDispatcher
import activity.ComponentHostActivity
import android.content.SharedPreferences
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import appcheck.AppCheckController
import appcheck.AppCheckLog
import appcheck.AppCheckToken
import base.Support
import app.platform.bridge.PlatformBridge
import bundle.BundleRecord
import callbacks.CallbackInvocation
import channels.PigeonChannel
import client.FirestoreClientCore
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestore
import common.SharedStatics
import components.LazySet
import components.OptionalProvider
import concurrent.PriorityThreadFactory
import concurrent.SettableTask
import concurrent.ThrottledExecutor
import core.DimensionsEvent
import crashshield.CrashShieldHandler
import datastore.DatastoreException
import datastore.ErrorCode
import datastore.EventStreamBridge
import datastore.SnapshotPayload
import enums.EnumSupport
import events.Event
import events.EventHandler
import extractor.SeekPositionMap
import extractor.UnseekablePositionMap
import grpcbridge.HeaderListener
import identity.AccountUser
import indexing.IndexingRequests
import inject.ValueProvider
import layoutbridge.LayoutCallbackAdapter
import lifecycle.ActivityLifecycleRegistry
import listeners.TaskListenerRegistry
import local.LocalStoreCore
import local.LocalStoreListTask
import local.LocalStoreTask
import local.PersistenceCleaner
import login.LoginEventLogger
import media.SourcePeriod
import messaging.ReplySink
import org.json.JSONObject
import plugin.OperationTracker
import plugin.ResultHolder
import relay.EventRelay
import remote.DebugHeaders
import rpc.HeaderBlock
import rpc.HeaderKey
import sdk.SdkSettings
import serial.SerialExecutor
import tasks.OperationState
import tasks.TrackedOperation
import text.Strings
import util.HashUtils
import video.VideoDimensions
import webview.JsChannelProxy
import webview.ReplyAdapter
import webview.ReplyHandler
import windowinfo.LayoutInfo
import java.io.UnsupportedEncodingException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable

class TaskRunner(val kind: Int, val target: Any?, val arg: Any?) : Runnable {

    /**
     * Builds a kind 1 runner, with the indexer as target and the serialized tree as arg.
     */
    constructor(tree: String, indexer: ViewIndexer) : this(1, indexer, tree)

    /**
     * Kinds are matched in no particular order; any value not listed, including negatives, takes
     * the else branch and is cast to HeaderListener.
     */
    override fun run() {
        when (this.kind) {
            // Replaces the indexer's timer with a fresh one that runs indexingTask at once and
            // then every 1000 ms; clearing previousDigest means kind 1 no longer matches against
            // an earlier digest.
            0 -> {
                val indexer = this.target as ViewIndexer
                val indexingTask = this.arg as TimerTask
                // When CrashShieldHandler reports ViewIndexer as crashing the whole job is
                // skipped, and any Throwable that escapes the inner catch is reported to it
                // instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                    try {
                        try {
                            val previousTimer = indexer.indexingTimer
                            if (previousTimer != null) {
                                // Cancelling first keeps two timers from running the indexing task
                                // side by side.
                                previousTimer.cancel()
                            }
                            indexer.previousDigest = null
                            val timer = Timer()
                            // java.util.Timer throws IllegalStateException if indexingTask was
                            // already scheduled or cancelled; the inner catch logs that, and
                            // indexingTimer is then left pointing at the cancelled timer.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            indexer.indexingTimer = timer
                        } catch (e: Exception) {
                            Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(ViewIndexer::class.java, e)
                    }
                }
            }

            // Calls the callable on the current thread and settles the bridge's SettableTask with
            // its value or its Exception; an Error is not caught here and leaves the task
            // unsettled.
            11 -> {
                val callable = this.target as Callable<*>
                val bridge = this.arg as PlatformBridge
                try {
                    val result = callable.call()
                    (bridge.delegate as SettableTask).setResult(result)
                } catch (e: Exception) {
                    (bridge.delegate as SettableTask).setException(e)
                }
            }

            // The finally block returns the permit and starts the next queued item even when the
            // runnable throws, so a failing task cannot use up a slot.
            12 -> {
                val runnable = this.arg as Runnable
                val executor = this.target as ThrottledExecutor
                val permits = executor.permits
                try {
                    runnable.run()
                } finally {
                    permits.release()
                    executor.scheduleNext()
                }
            }

            // Restores a previously stored token from SharedPreferences into
            // controller.cachedToken, then resolves the completion source with null whether or not
            // a token was found.
            3 -> {
                val controller = this.target as AppCheckController
                val tag = AppCheckLog.DEFAULT.tag
                val preferences = controller.storageHelper.preferences
                val tokenType = (preferences.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val storedToken = (preferences.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                var token: AppCheckToken? = null
                // If either preference is missing, nothing is parsed and token stays null.
                if (tokenType != null && storedToken != null) {
                    try {
                        // Only the two listed type strings map to a value; any other string throws
                        // IllegalArgumentException, which the outer catch handles by deleting both
                        // stored entries.
                        val type = when (tokenType) {
                            "DEFAULT_APP_CHECK_TOKEN" -> 1
                            "UNKNOWN_APP_CHECK_TOKEN" -> 2
                            else -> throw IllegalArgumentException(
                                "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.$tokenType"
                            )
                        }
                        // EnumSupport.ordinal selects the parser: result 0 hands the raw string to
                        // AppCheckToken.parse, result 1 reads the claims from the token's
                        // dot-separated sections.
                        when (EnumSupport.ordinal(type)) {
                            0 -> token = AppCheckToken.parse(storedToken)
                            1 -> {
                                Preconditions.checkNotEmpty(storedToken)
                                // A token without a dot, such as "abc", gives one section, so
                                // claims become empty and both iat and exp later fall back to 0.
                                val sections = storedToken.split(".")
                                val claims: Map<*, *> = if (sections.size < 2) {
                                    Log.e(
                                        "FirebaseAppCheck",
                                        "Invalid token (too few subsections):\n" + storedToken,
                                        null
                                    )
                                    Collections.emptyMap<Any, Any>()
                                } else {
                                    try {
                                        // the payload is the second, URL-safe Base64 section of the JWT
                                        val payload = String(Base64.decode(sections[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), charset("UTF-8"))
                                        var parsed: Map<*, *>? = null
                                        // An empty payload leaves parsed null, and a JSON parse
                                        // failure is logged only at debug level; both cases end in
                                        // an empty map on the line below.
                                        if (!TextUtils.isEmpty(payload)) {
                                            try {
                                                val json = JSONObject(payload)
                                                if (json !== JSONObject.NULL) {
                                                    parsed = Support.toMap(json)
                                                }
                                            } catch (e: Exception) {
                                                val message = "Failed to parse JSONObject into Map:\n$e"
                                                if (Log.isLoggable("FirebaseAppCheck", Log.DEBUG)) {
                                                    Log.d("FirebaseAppCheck", message, null)
                                                }
                                                parsed = Collections.emptyMap<Any, Any>()
                                            }
                                        }
                                        parsed ?: Collections.emptyMap<Any, Any>()
                                    } catch (e: UnsupportedEncodingException) {
                                        Log.e(
                                            "FirebaseAppCheck",
                                            "Unable to decode token (charset unknown):\n$e",
                                            null
                                        )
                                        Collections.emptyMap<Any, Any>()
                                    }
                                }
                                Preconditions.checkNotNull(claims)
                                Preconditions.checkNotEmpty("iat")
                                // Missing claims become 0. With iat 1000 and exp 4600 the token is
                                // built with (4600 − 1000) × 1000 = 3,600,000 and 1000 × 1000 =
                                // 1,000,000, converting the JWT's seconds to milliseconds.
                                val issuedAt = (claims["iat"] as Int?)?.toLong() ?: 0L
                                Preconditions.checkNotEmpty("exp")
                                val expiresAt = (claims["exp"] as Int?)?.toLong() ?: 0L
                                token = AppCheckToken(storedToken, (expiresAt - issuedAt) * 1000L, 1000L * issuedAt)
                            }
                            else -> Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
                        }
                    } catch (e: IllegalArgumentException) {
                        // After logging, both keys are removed so the same unreadable type is not
                        // parsed again on the next restore.
                        Log.e(
                            tag,
                            Strings.builderOf(
                                "Failed to parse TokenType of stored token  with type [", tokenType,
                                "] with exception: "
                            ).append(e.message).toString(),
                            null
                        )
                        (preferences.get() as SharedPreferences).edit()
                            .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                            .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                    }
                }
                // A restore that produced no token leaves any previously cached token in place.
                if (token != null) {
                    controller.cachedToken = token
                }
                (this.arg as TaskCompletionSource<Void?>).setResult(null)
            }

            // Hashes the UTF-8 tree with MD5 and builds an upload request only when hashing failed
            // (null digest) or the digest differs from previousDigest; the digest is passed along
            // with the request.
            1 -> {
                val tree = this.arg as String
                val indexer = this.target as ViewIndexer
                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                    try {
                        val treeBytes = tree.toByteArray(Charsets.UTF_8)
                        val digest = HashUtils.hashWithAlgorithm("MD5", treeBytes)
                        val accessToken = SharedStatics.currentAccessToken()
                        // only send the tree when it changed since the last upload
                        if (digest == null || digest != indexer.previousDigest) {
                            indexer.sendIndexingRequest(
                                IndexingRequests.buildRequest(tree, accessToken, SdkSettings.getApplicationId()),
                                digest
                            )
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(ViewIndexer::class.java, e)
                    }
                }
            }

            // Passes arg, which may be null, straight to the holder's result callback.
            16 -> {
                (this.target as ResultHolder).result.success(this.arg)
            }

            // Stamps the event with the collector's current event time and wraps the Exception arg
            // with it; the numeric codes are passed through unchanged.
            5 -> {
                val relay = this.target as EventRelay
                val collector = relay.host.player.analyticsCollector
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1030, CallbackInvocation(eventTime, this.arg as Exception, 16))
            }

            // Forwards the snapshot payload, null included, to the listener's reply sink.
            19 -> {
                ((this.target as EventStreamBridge).listener.sink as ReplySink).success(this.arg as SnapshotPayload?)
            }

            // When stream headers exist, the period gets an unseekable map with the sentinel
            // -9223372036854775807L instead of arg, but durationUs and the seekable flag are still
            // read from arg.
            2 -> {
                val period = this.target as SourcePeriod
                val headers = period.streamHeaders
                val seekMap = this.arg as SeekPositionMap
                period.seekMap = if (headers == null) seekMap else UnseekablePositionMap(-9223372036854775807L)
                period.durationUs = seekMap.getDurationUs()
                // Live means the length is unknown and arg reports the sentinel duration; for
                // example lengthKnown false with that duration gives isLive true and dataType 7,
                // and any other case gives 1.
                val isLive = !period.lengthKnown && seekMap.getDurationUs() == -9223372036854775807L
                period.isLive = isLive
                period.dataType = if (isLive) 7 else 1
                // An already prepared period only reports the refreshed values to its listener;
                // otherwise this seek map may be what lets preparation finish.
                if (period.prepared) {
                    val durationUs = period.durationUs
                    val seekable = seekMap.isSeekable()
                    val live = period.isLive
                    period.listener.onSourceInfoRefreshed(durationUs, seekable, live)
                } else {
                    period.maybeFinishPrepare()
                }
            }

            // The dimensions are stored on the player before the event is sent, so a listener
            // reading player.videoDimensions during the event sees the new value.
            4 -> {
                val relay = this.target as EventRelay
                val player = relay.host.player
                val dimensions = this.arg as VideoDimensions
                player.videoDimensions = dimensions
                player.listeners.sendEvent(25, DimensionsEvent(dimensions))
            }

            // The handler is the key of the map entry held as target, not its value.
            9 -> {
                ((this.target as Map.Entry<*, *>).key as EventHandler).handle(this.arg as Event)
            }

            // A null listener fails checkNotNull before any removal; the three removals share the
            // task's lock so they do not interleave with other code holding syncObject.
            13 -> {
                val registry = this.target as TaskListenerRegistry
                val listener = this.arg
                Preconditions.checkNotNull(listener)
                synchronized(registry.task.syncObject) {
                    registry.handlers.remove(listener)
                    registry.listenerQueue.remove(listener)
                    ActivityLifecycleRegistry.instance.unregister(listener)
                }
            }

            // Only DatastoreException fails the completion; any other exception from clear
            // propagates and leaves it unresolved.
            18 -> {
                val completion = this.arg as TaskCompletionSource<Void?>
                val firestore = this.target as FirebaseFirestore
                try {
                    PersistenceCleaner.clear(firestore.context, firestore.databaseId, firestore.persistenceKey)
                    completion.setResult(null)
                } catch (e: DatastoreException) {
                    completion.setException(e)
                }
            }

            // The disabled-network message is only logged; the waiter is still registered and
            // stays pending until the batch is acknowledged or kind 23 cancels it.
            22 -> {
                val syncEngine = (this.target as FirestoreClientCore).syncEngine
                if (!syncEngine.remoteStore.networkEnabled) {
                    SharedStatics.log(
                        1, "A",
                        "The network is disabled. The task returned by 'awaitPendingWrites()' will not complete until the network is enabled."
                    )
                }
                val batchId = syncEngine.localStore.mutationQueue.highestUnacknowledgedBatchId()
                val completion = this.arg as TaskCompletionSource<Void?>
                // -1 means no unacknowledged batch, so the waiter resolves at once; otherwise
                // waiters on the same batch, for example batch 7, share one list under key 7.
                if (batchId == -1) {
                    completion.setResult(null)
                } else {
                    val callbacks = syncEngine.pendingWritesCallbacks
                    if (!callbacks.containsKey(batchId)) {
                        callbacks[batchId] = ArrayList()
                    }
                    callbacks[batchId]!!.add(completion)
                }
            }

            26 -> {
                val adapter = this.target as LayoutCallbackAdapter
                val layoutInfo = this.arg as LayoutInfo
                adapter.callback.accept(layoutInfo)
            }

            27 -> {
                (this.target as LocalStoreCore).bundleCache.save(this.arg as BundleRecord)
            }

            // Allows one delivery per provider: a delegate other than EMPTY means provide already
            // ran, and a second call throws.
            7 -> {
                val provider = this.target as OptionalProvider
                val delegate = this.arg as ValueProvider
                if (provider.delegate !== OptionalProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and the delegate set together under the provider's
                // lock; the handler is then called after the lock is released.
                val handler = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = delegate
                    pending
                }
                // A handler always waits: the provider's own no-op one, or those added to it.
                handler!!.handle(delegate)
            }

            // Moves the operation from pending to active and refreshes it, then refreshes every
            // operation that was active before; the snapshot is taken first so the new operation
            // is not refreshed twice.
            21 -> {
                val tracker = this.target as OperationTracker
                val operation = this.arg as TrackedOperation
                synchronized(tracker) {
                    val snapshot = HashSet(tracker.active)
                    tracker.pending.remove(operation)
                    tracker.active.add(operation)
                    val holder = operation.state?.handle
                    // The operation's key entry is dropped from byKey unless its handle exists and
                    // reports itself retained.
                    if (holder == null || !holder.value.isRetained()) {
                        if (operation.state?.key() != null) {
                            tracker.byKey.remove(operation.state?.key())
                        }
                    }
                    tracker.refresh(operation)
                    for (other in snapshot) {
                        tracker.refresh(other)
                    }
                }
            }

            // Sends the channel proxy and the message string as a two-element list over the named
            // pigeon channel, using the registrar's messenger and codec; the reply goes to a
            // ReplyHandler through a ReplyAdapter.
            14 -> {
                val reply = ReplyHandler(1)
                val args = arrayOfNulls<Any>(2)
                val channel = this.target as JsChannelProxy
                val api = channel.api
                args[0] = channel
                args[1] = this.arg as String
                val registrar = api.registrar
                val codec = registrar.getCodec()
                PigeonChannel(
                    registrar.messenger, codec, null,
                    "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage"
                ).send(listOf(*args), ReplyAdapter(12, reply))
            }

            6 -> {
                val relay = this.target as EventRelay
                val collector = relay.host.player.analyticsCollector
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1019, CallbackInvocation(eventTime, this.arg as String, 25))
            }

            // Once values exist, provider.get() runs while the set's lock is held, and because the
            // target is a set an equal value already present is not added again.
            8 -> {
                val lazySet = this.target as LazySet
                val provider = this.arg as ValueProvider
                var item: Any? = provider
                synchronized(lazySet) {
                    // providers are kept until the set is materialized, then values are added directly
                    val set: MutableSet<Any?>
                    if (lazySet.values == null) {
                        set = lazySet.providers
                    } else {
                        set = lazySet.values!!
                        item = provider.get()
                    }
                    set.add(item)
                }
            }

            // Priority and StrictMode policy apply to the thread executing this runner, so they
            // take effect only when this runner is that thread's body; a null policy leaves the
            // current one unchanged.
            10 -> {
                val factory = this.target as PriorityThreadFactory
                android.os.Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (this.arg as Runnable).run()
            }

            15 -> {
                val host = this.target as ComponentHostActivity
                val dispatcher = this.arg as BackDispatcher
                host.addObserverForBackInvoker(dispatcher)
            }

            // Like kind 12 but with no permit: the finally block starts the next queued task even
            // when this one throws.
            17 -> {
                val runnable = this.arg as Runnable
                val executor = this.target as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            // The action runs before the state is assigned, so if it throws, operation.state keeps
            // its old value and onUpdate is not called.
            20 -> {
                val operation = this.target as TrackedOperation
                val state = this.arg as OperationState
                state.action.run()
                operation.state = state
                operation.onUpdate.run()
            }

            // Records the new user and, only when it differs from the current one, cancels all
            // pending-write waiters, switches the local store and recomputes the affected
            // documents; the remote streams restart whenever the network is enabled, even for the
            // same user.
            23 -> {
                val client = this.target as FirestoreClientCore
                Support.hardAssert("SyncEngine not yet initialized", client.syncEngine != null)
                val args = arrayOfNulls<Any>(1)
                val user = this.arg as AccountUser
                args[0] = user.uid
                SharedStatics.log(1, "FirestoreClient", "Credential changed. Current user: %s", *args)
                val syncEngine = client.syncEngine
                val userChanged = syncEngine.currentUser != user
                syncEngine.currentUser = user
                if (userChanged) {
                    val callbacks = syncEngine.pendingWritesCallbacks
                    for (entry in callbacks.entries) {
                        for (source in entry.value) {
                            source.setException(
                                DatastoreException(
                                    "'waitForPendingWrites' task is cancelled due to User change.",
                                    ErrorCode.CANCELLED
                                )
                            )
                        }
                    }
                    callbacks.clear()
                    val localStore = syncEngine.localStore
                    // Old batches are read before switchUser so the previous user's writes can
                    // still be found; the two start transactions then run on the switched store.
                    val oldBatches = localStore.mutationQueue.allBatches()
                    localStore.switchUser(user)
                    val startIndexManager = LocalStoreTask(localStore, 0)
                    val persistence = localStore.persistence
                    persistence.runTransaction("Start IndexManager", startIndexManager)
                    persistence.runTransaction("Start MutationQueue", LocalStoreTask(localStore, 1))
                    val newBatches = localStore.mutationQueue.allBatches()
                    // collect every key touched by the old and the new user's batches
                    var changedKeys = model.DocumentKeys.EMPTY_SET
                    // Keys from both users' batches are merged; with old writes on a and b and a
                    // new write on c, documents a, b and c are recomputed.
                    for (batches in Arrays.asList(oldBatches, newBatches)) {
                        for (batch in batches) {
                            for (write in batch.writes) {
                                changedKeys = changedKeys.insert(write.key)
                            }
                        }
                    }
                    syncEngine.applyChanges(localStore.localDocuments.getDocuments(changedKeys), null)
                }
                val remoteStreams = syncEngine.remoteStore
                if (remoteStreams.networkEnabled) {
                    SharedStatics.log(1, "RemoteStore", "Restarting streams for new credential.")
                    // networkEnabled is set false before stopping so enableNetwork starts from a
                    // stopped state; both streams' backoff is reset before reconnecting.
                    remoteStreams.networkEnabled = false
                    remoteStreams.stopStreams()
                    remoteStreams.onlineStateTracker.updateState(1)
                    remoteStreams.writeStream.resetBackoff()
                    remoteStreams.watchStream.resetBackoff()
                    remoteStreams.enableNetwork()
                }
            }

            // Runs the list of index settings through LocalStoreListTask inside one persistence
            // transaction.
            24 -> {
                val localStore = (this.target as FirestoreClientCore).localStore
                val task = LocalStoreListTask(localStore, this.arg as List<*>, 1)
                localStore.persistence.runTransaction("Configure indexes", task)
            }

            // Logs the heartbeat event with the given bundle, guarded by CrashShieldHandler the
            // same way as the indexing jobs.
            25 -> {
                val logger = this.target as LoginEventLogger
                val bundle = this.arg as Bundle
                if (!CrashShieldHandler.isObjectCrashing(LoginEventLogger::class.java)) {
                    try {
                        logger.eventLogger.logEvent(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(LoginEventLogger::class.java, e)
                    }
                }
            }

            // Stores the stream token arg on the local store's mutation queue.
            28 -> {
                (this.target as LocalStoreCore).mutationQueue.setStreamToken(this.arg as com.google.protobuf.ByteString)
            }

            else -> {
                // Does nothing unless debug logging is enabled; it then logs only headers whose
                // lowercased name appears in DebugHeaders.LOGGED_NAMES.
                val listener = this.target as HeaderListener
                if (SharedStatics.isDebugEnabled()) {
                    val headers = HashMap<String, String>()
                    val metadata = this.arg as HeaderBlock
                    val names: Set<String>
                    // With no headers, names is empty, headers stays empty and nothing is logged.
                    if (metadata.size == 0) {
                        names = Collections.emptySet()
                    } else {
                        val collected = HashSet<String>(metadata.size)
                        for (i in 0 until metadata.size) {
                            // The deprecated String(bytes, hibyte) constructor with hibyte 0 maps
                            // each byte to the char of the same value, 0 to 255.
                            collected.add(java.lang.String(metadata.nameAt(i), 0).toString())
                        }
                        names = Collections.unmodifiableSet(collected)
                    }
                    for (name in names) {
                        // Names are lowercased with Locale.ENGLISH before the lookup, so "X-Foo"
                        // is checked as "x-foo" regardless of device locale.
                        if (DebugHeaders.LOGGED_NAMES.contains(name.lowercase(Locale.ENGLISH))) {
                            val codec = HeaderBlock.ASCII_CODEC
                            headers[name] = metadata.get(HeaderKey(name, codec)) as String
                        }
                    }
                    if (!headers.isEmpty()) {
                        // The stream is identified by its class's simple name and its identity
                        // hash, printed in hex by the %x format.
                        val args = arrayOfNulls<Any>(2)
                        val stream = listener.stream
                        val simpleName = stream.javaClass.simpleName
                        args[0] = System.identityHashCode(stream)
                        args[1] = headers
                        SharedStatics.log(1, simpleName, "(%x) Stream received headers: %s", *args)
                    }
                }
            }
        }
    }
}
