package webview

import messaging.MessageTransport
import pigeon.PigeonCodec
import pigeon.PigeonMessage

typealias ReplyHandler = replies.ReplyHandler

// pigeon.ReplyAdapter with the arguments the other way round.
class ReplyAdapter(which: Int, handler: ReplyHandler) : pigeon.ReplyAdapter(handler, which)

class ProxyRegistrar(val messenger: MessageTransport) {
    /**
     * Always the shared codec, so every proxy encodes messages the same way.
     */
    fun getCodec(): PigeonCodec = PigeonCodec.INSTANCE
}

class JsChannelApi(val registrar: ProxyRegistrar)

// The native side of a JavaScript channel; the Dart side knows it by its channel name.
class JsChannelProxy(val api: JsChannelApi, val channelName: String) : PigeonMessage {
    /**
     * Only the channel name is sent, not api: channel "c" encodes as [c].
     */
    override fun toList(): List<Any?> = listOf(channelName)
}
