package base

import org.json.JSONArray
import org.json.JSONObject

object Support {
    // Nested objects and arrays are converted too; whole numbers that fit come back as Int.
    fun toMap(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { valueOf(json.get(it)) }

    private fun valueOf(value: Any?): Any? = when {
        value is JSONObject -> toMap(value)
        value is JSONArray -> (0 until value.length()).map { valueOf(value.get(it)) }
        // JSONObject.NULL becomes a real null.
        value == JSONObject.NULL -> null
        // Only a Long that fits an Int narrows: 5L gives 5, while 3000000000L stays a Long.
        value is Long && value.toInt().toLong() == value -> value.toInt()
        else -> value
    }

    fun hardAssert(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException("INTERNAL ASSERTION FAILED: $message")
    }
}
