// Stand-in for the storage SDK's task; only its listener lock is used.
package com.google.firebase.storage;

public class StorageTask {
    // Held while listeners are added, removed or dispatched to.
    public final Object syncObject = new Object();
}
