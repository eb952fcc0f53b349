package shared

// The state of an ad overlay, and the callback that hears its events.
class OverlayState {
    fun interface Callback {
        fun onEvent(name: String, params: Map<String, String>)
    }

    /**
     * All unset and closed until the overlay is set up.
     */
    var overlayId: String? = null
    var callback: Callback? = null
    var isOpen = false
}
