package dispatch

import shared.OverlayState

// Kind 17 delivers an overlay event (name and params) to the overlay state's callback.
class EventTask(
    private val kind: Int,
    private val state: OverlayState,
    private val name: String,
    private val params: Map<String, String>,
    flag: Boolean,
) : Runnable {
    /**
     * Kinds other than 17 do nothing, and a null callback drops the event.
     */
    override fun run() {
        when (kind) {
            17 -> state.callback?.onEvent(name, params)
        }
    }
}
