package tests

import android.content.SharedPreferences
import android.os.Process
import android.util.Base64
import app.platform.bridge.PlatformBridge
import appcheck.AppCheckController
import auth.TotpSecretInfo
import authimpl.AuthUserImpl
import authmodel.*
import com.google.android.gms.internal.firebase_auth_api.*
import com.google.android.gms.tasks.*
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.StorageTask
import components.*
import concurrent.*
import dispatch.TaskRunner
import events.*
import firebase.FirebaseApp
import inject.ValueProvider
import lifecycle.ActivityLifecycleRegistry
import listeners.TaskListenerRegistry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import serial.SerialExecutor
import wrappers.MultiWrapper
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class SignInComponentsTest {
    // totpSecretInfo expects two calls to give equal auth instances for app a.
    private fun auth() = FirebaseAuth.getInstance(FirebaseApp.initializeApp("a"))

    @Test fun totpSecretInfo() {
        val b = PlatformBridge(auth())
        // A zzahy response is mapped to TotpSecretInfo holding secret s, deadline 9, session info
        // x and the auth instance.
        val i = (b.then(Tasks.forResult(zzahy("s", "SHA1", 6, 30, 9L, "x"))) as Task<*>).result as TotpSecretInfo
        assertEquals(listOf("s", 9L, "x", auth()), i.run { listOf(secret, enrollmentDeadline, sessionInfo, auth) })
        Exception().let { assertSame(it, (b.then(Tasks.forException<Any>(it)) as Task<*>).exception) }
        // Any other response type, here zzahs, is expected to throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { b.then(Tasks.forResult(zzahs())) }
    }

    @Test fun idTokenUsedOnUsersApp() {
        // Runs once with tenant n and once with none; each result lists the user's app, a tenant
        // config and the token.
        val (r, s) = listOf("n", null).map {
            auth().tenantId = it
            (MultiWrapper(AuthUserImpl("a"), 0).then(Tasks.forResult(TokenResult("t"))) as Task<*>).result as List<*>
        }
        assertEquals(listOf(FirebaseApp.getInstance("a"), "n", "t", null), listOf(r[0], (r[1] as TenantConfig).tenantId, r[2], s[1]))
    }

    // Commits the token type and value synchronously, then runs op 3 and requires it to complete
    // at once.
    private fun restore(type: String, s: String) = AppCheckController(RuntimeEnvironment.getApplication(), "a").also {
        it.prefs.edit().putString("com.google.firebase.appcheck.TOKEN_TYPE", type)
            .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", s).commit()
        assertTrue(TaskCompletionSource<Void?>().also { d -> TaskRunner(3, it, d).run() }.task.isComplete)
    }

    private val AppCheckController.prefs get() = storageHelper.preferences.get() as SharedPreferences
    // Flag 11 is Base64 URL_SAFE | NO_WRAP | NO_PADDING (8 + 2 + 1); the header and signature
    // parts are placeholders.
    private fun jwt(claims: String) = "h." + Base64.encodeToString(claims.toByteArray(), 11) + ".s"
    private fun restored(s: String, type: String = "UNKNOWN_APP_CHECK_TOKEN") =
        restore(type, s).cachedToken!!.run { listOf(expiresInMillis, issuedAtMillis) }

    @Test fun storedTokenByType() {
        // JSON of the default type gives 5 and 7; the JWT gives (4600 − 1000) × 1000 = 3600000 and
        // 1000 × 1000 = 1000000; a non-JWT or bad claims give zeros.
        assertEquals(listOf(5L, 7L, 3600000L, 1000000L, 0L, 0L, 0L, 0L),
            restored("""{"token":"t","expiresIn":5,"issuedAt":7}""", "DEFAULT_APP_CHECK_TOKEN") +
                restored(jwt("""{"iat":1000,"exp":4600}""")) + restored("a") + restored(jwt("{")))
        // An unknown token type leaves no cached token and empties the stored preferences.
        restore("OTHER", "x").let { assertTrue(it.cachedToken == null && it.prefs.all.isEmpty()) }
    }

    @Test fun provideOnlyOnce() {
        val p = OptionalProvider()
        var got: Any? = null
        // A waiter added before op 7 gets the value when it is provided.
        p.whenAvailable { got = it.get() }
        val provide = TaskRunner(7, p, ValueProvider { "v" })
        provide.run()
        // Providing to the same provider a second time is expected to throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { provide.run() }
        assertEquals("v", got)
        // A provider with no waiter still accepts a value.
        TaskRunner(7, OptionalProvider(), ValueProvider { 1 }).run()
    }

    @Test fun lazySetAdds() {
        val s = LazySet()
        TaskRunner(8, s, ValueProvider { 1 }).run()
        assertEquals(setOf(1), s.get())
        TaskRunner(8, s, ValueProvider { 2 }).run()
        // Op 8 adds each provided value to the set without replacing earlier ones.
        assertEquals(setOf(1, 2), s.get())
    }

    @Test fun eventDelivered() {
        var seen: Any? = null
        TaskRunner(9, mapOf(EventHandler { seen = it.payload } to 0).entries.first(), Event("p")).run()
        assertEquals("p", seen)
    }

    @Test fun threadGetsPriority() {
        var p = 0
        // The priority is read inside the new thread, since it applies to that thread.
        PriorityThreadFactory(10, null).newThread { p = Process.getThreadPriority(Process.myTid()) }
            .apply { start(); join() }
        assertEquals(10, p)
    }

    @Test fun callableSetsTask() {
        val (ok, bad, e) = Triple(SettableTask(), SettableTask(), Exception())
        TaskRunner(11, Callable { 5 }, PlatformBridge(ok)).run()
        TaskRunner(11, Callable { throw e }, PlatformBridge(bad)).run()
        // Op 11 stores the callable's result or its exception on the task.
        assertEquals(listOf(5, e), listOf(ok.task.result, bad.task.exception))
    }

    private fun runTwo(executor: Executor): List<Int> {
        val ran = ArrayList<Int>()
        executor.execute { ran.add(1); throw RuntimeException() }
        executor.execute { ran.add(2) }
        // Only the first task is passed on, so the wrapper holds the second back until the first
        // ends.
        assertEquals(1, held.size)
        // Runs held tasks until none are left, ignoring the first task's exception so the second
        // still runs.
        while (held.isNotEmpty()) runCatching { held.removeFirst().run() }
        return ran
    }

    private val held = ArrayDeque<Runnable>()
    // Stores tasks without running them, so runTwo decides when each one runs.
    private val queue = Executor { held.add(it) }

    @Test fun throttledFreesPermit() {
        // The permit comes back even though the first task threw.
        ThrottledExecutor(queue, 1).let { assertEquals(listOf(1, 2, 1), runTwo(it) + it.permits.availablePermits()) }
    }

    @Test fun serialRunsNext() = assertEquals(listOf(1, 2), runTwo(SerialExecutor(queue)))

    @Test fun listenerRemoved() {
        val r = TaskListenerRegistry(StorageTask())
        val scoped = ActivityLifecycleRegistry.instance.scoped
        r.handlers["l"] = 0
        listOf(r.listenerQueue, scoped).forEach { it.add("l") }
        // Op 13 removes the listener from the handlers, the listener queue and the activity-scoped
        // list.
        TaskRunner(13, r, "l").run()
        assertTrue(r.handlers.isEmpty() && r.listenerQueue.isEmpty() && scoped.isEmpty())
    }
}
