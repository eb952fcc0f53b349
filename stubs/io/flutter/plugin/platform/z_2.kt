// Stand-in for the Firestore SDK's obfuscated online-state tracker.
package io.flutter.plugin.platform

class z_2 {
    var state = 0

    fun e(state: Int) {
        this.state = state
    }
}
