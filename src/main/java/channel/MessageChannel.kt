package channel

import channels.PigeonChannel
import messaging.MessageTransport
import pigeon.PigeonCodec

// MultiWrapper's name for a PigeonChannel; the messenger is a MessageTransport.
class MessageChannel(messenger: Any?, codec: PigeonCodec, taskQueue: Any?, name: String) {
    /**
     * The messenger must be a MessageTransport; anything else, null included, fails here at
     * construction.
     */
    private val channel = PigeonChannel(messenger as MessageTransport, codec, taskQueue, name)

    fun send(message: List<*>, reply: ((Any?) -> Unit)?) = channel.send(message, reply)
}
