/*
 * Runs Firestore client operations through TaskRunner, where the first argument selects the
 * operation: 18 clears persistence, 22 awaits pending writes, 23 handles a credential change, 24
 * configures indexes, 27 saves a bundle, 28 sets the stream token and 99 handles stream headers.
 * Each test observes the local store, sync engine and remote store of one client made for user
 * "a". Log output is read back from ShadowLog by tag.
 */
package tests

import bundle.BundleRecord
import client.FirestoreClientCore
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestore
import com.google.protobuf.ByteString
import common.SharedStatics
import datastore.DatastoreException
import datastore.ErrorCode
import dispatch.TaskRunner
import grpcbridge.HeaderListener
import identity.AccountUser
import mutation.WriteOperation
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import remote.WriteChannel
import rpc.HeaderBlock

@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    private val a = AccountUser("a")
    private val client = FirestoreClientCore(a)
    private val store = client.localStore
    private val engine = client.syncEngine
    private fun tcs() = TaskCompletionSource<Void?>()
    private fun logs(t: String) = ShadowLog.getLogsForTag(t).map { it.msg }
    /**
     * Writes k.db as a file, or as a directory holding file x when dir is true, then runs op 18
     * and returns its completion source.
     */
    private fun clear(dir: Boolean): TaskCompletionSource<Void?> {
        val ctx = RuntimeEnvironment.getApplication()
        val f = ctx.getDatabasePath("k.db")
        (if (dir) java.io.File(f, "x") else f).apply { parentFile!!.mkdirs() }.writeText("x")
        return tcs().also { TaskRunner(18, FirebaseFirestore(ctx, "db", "k"), it).run() }
    }

    @Test fun clearsPersistence() {
        assertTrue(clear(false).task.isSuccessful)
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("k.db").exists())
    }

    @Test fun failingClearReportsError() {
        // When k.db is a non-empty directory, the test expects the clear to fail with
        // DatastoreException.
        assertTrue(clear(true).task.exception is DatastoreException)
    }

    @Test fun awaitPendingWritesQueuesUnderHighestBatch() {
        store.mutationQueue.addBatch(listOf(WriteOperation("d/1", 1)))
        val c = tcs()
        TaskRunner(22, client, c).run()
        // The first batch added gets id 1, and the waiter is filed under that id.
        assertSame(c, engine.pendingWritesCallbacks[1]!!.single())
    }

    @Test fun awaitWithNoBatchCompletesAndWarnsWhenOffline() {
        val c = tcs()
        TaskRunner(22, client, c).run()
        assertTrue(c.task.isSuccessful)
        // With no pending batch, the wait completes at once and a warning is logged under tag A.
        assertTrue(logs("A").single().startsWith("The network is disabled"))
    }

    @Test fun credentialChangeSwitchesUserAndRestartsStreams() {
        // Leaves a batch for user a and another for user b, and starts with a's write in the view
        // and a waiter under batch 1.
        store.mutationQueue.addBatch(listOf(WriteOperation("d/a", "A")))
        store.switchUser(AccountUser("b"))
        store.mutationQueue.addBatch(listOf(WriteOperation("d/b", "B")))
        store.switchUser(a)
        engine.applyChanges(mapOf("d/a" to "A"), null)
        val w = tcs().also { engine.pendingWritesCallbacks[1] = mutableListOf(it) }
        val remote = engine.remoteStore.apply { enableNetwork(); writeStream.backoffMs = 9 }
        // A switch to b is expected to cancel the waiter, show b's pending write, restart streams
        // with backoff reset to 0 and set online state 1.
        TaskRunner(23, client, AccountUser("b")).run()
        assertEquals(ErrorCode.CANCELLED, (w.task.exception as DatastoreException).code)
        assertEquals(mapOf("d/b" to "B"), engine.view)
        assertTrue(store.indexManager.started && store.mutationQueue.started)
        assertTrue(remote.networkEnabled && remote.watchStream.started && remote.writeStream.backoffMs == 0L)
        assertEquals(1, remote.onlineStateTracker.state)
    }

    @Test fun sameUserOfflineKeepsWaitersAndStreams() {
        val w = tcs().also { engine.pendingWritesCallbacks[1] = mutableListOf(it) }
        // Switching to the same user keeps the waiter pending and, with the network off, starts no
        // write stream.
        TaskRunner(23, client, AccountUser("a")).run()
        assertFalse(w.task.isComplete)
        assertFalse(engine.remoteStore.writeStream.started)
    }

    @Test fun configuresIndexes() {
        TaskRunner(24, client, listOf("i")).run()
        assertEquals(listOf("i"), store.indexManager.indexes)
    }

    @Test fun savesBundle() {
        val r = BundleRecord("b")
        TaskRunner(27, store, r).run()
        assertSame(r, store.bundleCache.bundles["b"])
    }

    @Test fun setsStreamToken() {
        val t = ByteString.copyFrom(byteArrayOf(1))
        TaskRunner(28, store, t).run()
        assertSame(t, store.mutationQueue.lastStreamToken)
    }

    /**
     * Sets the global debug flag, fills a header block with value v for each name, runs op 99 and
     * returns every log under WriteChannel so far.
     */
    private fun headers(debug: Boolean, vararg h: String): List<String> {
        SharedStatics.debugEnabled = debug
        val block = HeaderBlock().apply { h.forEach { put(it, "v") } }
        TaskRunner(99, HeaderListener(WriteChannel()), block).run()
        return logs("WriteChannel")
    }

    @Test fun logsListedHeaders() {
        // Of Date and foo, only Date is expected in the logged header map.
        assertTrue(headers(true, "Date", "foo").single().endsWith("Stream received headers: {Date=v}"))
    }

    @Test fun logsNothingUnlistedOrWithDebugOff() {
        // Logs build up within a test, so the second count also includes the first call's output;
        // both must be empty.
        assertEquals(0, headers(true, "foo").size + headers(false, "date").size)
    }
}
