package messaging

// The host's binary messenger: sends a message on a named channel and passes the answer (null when none) to the reply.
interface MessageTransport {
    /**
     * The reply may be null; the message is passed as raw bytes.
     */
    fun send(channel: String, message: ByteArray, reply: ((ByteArray?) -> Unit)?)
}

// The host's answer to a method call.
interface MethodResult {
    fun success(result: Any?)
}

// The host's event sink of an event stream.
interface ReplySink {
    fun success(value: Any?)
}
