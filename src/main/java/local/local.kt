package local

import android.content.Context
import bundle.BundleRecord
import datastore.DatastoreException
import datastore.ErrorCode
import identity.AccountUser
import model.DocumentKeys
import mutation.WriteBatchRecord
import mutation.WriteOperation

/** The in-memory local store; the mutation queue, index manager and local documents are per user. */
class LocalStoreCore(user: AccountUser) {
    val persistence = Persistence()
    val bundleCache = BundleCache()
    private val queues = HashMap<AccountUser, MutationQueue>()
    private val indexManagers = HashMap<AccountUser, IndexManager>()
    lateinit var mutationQueue: MutationQueue
    lateinit var indexManager: IndexManager
    lateinit var localDocuments: LocalDocuments

    init {
        // Runs at construction, so the lateinit fields are set before any use.
        switchUser(user)
    }

    fun switchUser(user: AccountUser) {
        // Each user keeps their own queue and index manager across switches.
        mutationQueue = queues.getOrPut(user) { MutationQueue() }
        indexManager = indexManagers.getOrPut(user) { IndexManager() }
        // Rebuilt on each switch so that documents read the current user's queue.
        localDocuments = LocalDocuments(mutationQueue)
    }
}

class Persistence {
    /**
     * Runs the task under this object's lock, one transaction at a time.
     */
    fun runTransaction(label: String, task: Runnable) = synchronized(this) { task.run() }
}

class BundleCache {
    val bundles = HashMap<String, BundleRecord>()

    fun save(record: BundleRecord) {
        // A record with the same id replaces the earlier one.
        bundles[record.id] = record
    }
}

class IndexManager {
    var started = false
    var indexes: List<*> = emptyList<Any>()
}

/** One user's unacknowledged write batches, oldest first, and the write stream's token. */
class MutationQueue {
    private val batches = ArrayList<WriteBatchRecord>()
    private var nextBatchId = 1
    var started = false
    var lastStreamToken: com.google.protobuf.ByteString? = null

    /**
     * Batch ids start at 1 and rise by one per batch.
     */
    fun addBatch(writes: List<WriteOperation>) = WriteBatchRecord(nextBatchId++, writes).also { batches.add(it) }

    /**
     * Returns a copy, so changing it leaves the queue untouched.
     */
    fun allBatches(): List<WriteBatchRecord> = ArrayList(batches)

    // -1 when no batch is waiting.
    fun highestUnacknowledgedBatchId(): Int = batches.lastOrNull()?.batchId ?: -1

    fun setStreamToken(token: com.google.protobuf.ByteString) {
        lastStreamToken = token
    }
}

class LocalDocuments(private val queue: MutationQueue) {
    // Each key's document as the user's pending writes leave it (null: none).
    fun getDocuments(keys: DocumentKeys): Map<String, Any?> {
        val writes = queue.allBatches().flatMap { it.writes }
        // The last write to a key wins, since batches and their writes are ordered oldest first.
        return keys.keys.associateWith { key -> writes.lastOrNull { it.key == key }?.value }
    }
}

/** which 0 starts the index manager, 1 the mutation queue. */
class LocalStoreTask(val store: LocalStoreCore, val which: Int) : Runnable {
    override fun run() {
        when (which) {
            0 -> store.indexManager.started = true
            1 -> store.mutationQueue.started = true
        }
    }
}

/** which 1 stores [items] as the index configuration. */
class LocalStoreListTask(val store: LocalStoreCore, val items: List<*>, val which: Int) : Runnable {
    override fun run() {
        if (which == 1) store.indexManager.indexes = items
    }
}

object PersistenceCleaner {
    // Deletes the database that the persistence key and database id name.
    fun clear(context: Context, databaseId: String, persistenceKey: String) {
        // For example, key "k" and id "db" give the name "k.db".
        val name = "$persistenceKey.$databaseId"
        // A missing database counts as cleared; only a failed delete throws.
        if (context.getDatabasePath(name).exists() && !context.deleteDatabase(name)) {
            throw DatastoreException("Failed to clear persistence.", ErrorCode.UNKNOWN)
        }
    }
}
