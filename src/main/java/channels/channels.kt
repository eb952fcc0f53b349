package channels

import messaging.MessageTransport
import pigeon.PigeonCodec

// A Pigeon channel: sends the encoded message on the transport under its name and hands the decoded answer to the reply.
class PigeonChannel(val transport: MessageTransport, val codec: PigeonCodec, taskQueue: Any?, val name: String) {
    fun send(message: List<*>, reply: ((Any?) -> Unit)?) {
        // A null reply sends with no callback; otherwise the answer bytes are decoded before the
        // reply sees them.
        transport.send(name, codec.encode(message), reply?.let { callback -> { bytes: ByteArray? -> callback(codec.decode(bytes)) } })
    }
}
