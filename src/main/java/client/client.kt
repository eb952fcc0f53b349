package client

import com.google.android.gms.tasks.TaskCompletionSource
import identity.AccountUser
import local.LocalStoreCore
import remote.RemoteStore

class FirestoreClientCore(user: AccountUser) {
    val localStore = LocalStoreCore(user)
    /**
     * Declared after localStore, which must already be set when the sync engine is built.
     */
    val syncEngine = SyncEngine(localStore, user)
}

class SyncEngine(val localStore: LocalStoreCore, var currentUser: AccountUser) {
    val remoteStore = RemoteStore()
    // awaitPendingWrites waiters by the batch id they wait for; acknowledgement completes them.
    val pendingWritesCallbacks = HashMap<Int, MutableList<TaskCompletionSource<Void?>>>()
    // The documents as listeners see them, by key.
    val view = HashMap<String, Any?>()

    fun applyChanges(changes: Map<String, Any?>, remoteEvent: Any?) {
        for ((key, doc) in changes) {
            // A null document removes the key from the view; any other value replaces the old one.
            if (doc == null) view.remove(key) else view[key] = doc
        }
    }
}
