// Stand-in for the storage SDK's task; only its listener lock is used.
package com.google.firebase.storage;

public class w_2 {
    // Held while listeners are added, removed or dispatched to.
    public final Object a = new Object();
}
