package pigeon

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import replies.ReplyHandler

// A value the codec sends as the list of its fields.
interface PigeonMessage {
    fun toList(): List<Any?>
}

// Pigeon messages as JSON text: lists become arrays, PigeonMessages the arrays of their fields.
class PigeonCodec {
    fun encode(message: List<*>): ByteArray = toJson(message).toString().toByteArray()

    /**
     * A null array decodes to null. Bytes are read as UTF-8, the same charset encode writes.
     */
    fun decode(bytes: ByteArray?): Any? = bytes?.let { fromJson(JSONTokener(String(it)).nextValue()) }

    /**
     * Null becomes JSONObject.NULL so that fromJson can turn it back into null.
     */
    private fun toJson(value: Any?): Any = when (value) {
        null -> JSONObject.NULL
        is PigeonMessage -> toJson(value.toList())
        is List<*> -> JSONArray().apply { value.forEach { put(toJson(it)) } }
        else -> value
    }

    /**
     * The inverse of toJson, except a PigeonMessage comes back as the plain list of its fields.
     */
    private fun fromJson(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONArray -> List(value.length()) { fromJson(value.get(it)) }
        else -> value
    }

    companion object {
        @JvmField
        val INSTANCE = PigeonCodec()
    }
}

class BillingResponse(val responseCode: Long, val debugMessage: String) : PigeonMessage {
    override fun toList(): List<Any?> = listOf(responseCode, debugMessage)
}

class PurchasesResponse : PigeonMessage {
    lateinit var billingResult: BillingResponse
    lateinit var purchases: List<Any?>

    /**
     * Both lateinit fields must be set first, or reading them throws.
     */
    override fun toList(): List<Any?> = listOf(billingResult, purchases)
}

// Turns a channel answer into a Result for the handler: [] or [value] is success, [code, message,
// details] the other side's error, anything else a failed channel.
open class ReplyAdapter(val handler: ReplyHandler, kind: Int) : (Any?) -> Unit {
    override fun invoke(reply: Any?) = handler.handle(
        when {
            // Anything that is not a list, null included, means the channel itself failed.
            reply !is List<*> -> Result.failure(IllegalStateException("Unable to establish connection on channel."))
            // Two or more elements are an error: the first is the code, the second the message,
            // and any details are dropped.
            reply.size > 1 -> Result.failure(IllegalStateException("${reply[0]}: ${reply[1]}"))
            else -> Result.success(reply.firstOrNull())
        }
    )
}
