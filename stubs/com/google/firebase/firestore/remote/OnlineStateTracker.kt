// Stand-in for the Firestore SDK's online-state tracker.
package com.google.firebase.firestore.remote

class OnlineStateTracker {
    var state = 0

    fun updateState(state: Int) {
        this.state = state
    }
}
