package callbacks

import relay.ListenerCall
import relay.MediaListener

// A deferred listener call: `which` selects the callback, called with (eventTime, payload).
class CallbackInvocation(private val eventTime: Long, private val payload: Any, private val which: Int) : ListenerCall {
    override fun invoke(listener: MediaListener) {
        // Other values of which do nothing; a payload of the wrong type throws ClassCastException.
        when (which) {
            16 -> listener.onVideoCodecError(eventTime, payload as Exception)
            25 -> listener.onVideoDecoderReleased(eventTime, payload as String)
        }
    }
}
