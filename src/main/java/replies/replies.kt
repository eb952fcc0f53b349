package replies

// The callback of a channel call (kind 21: purchases updated; webview kind 1: a JavaScript message); keeps the last outcome.
class ReplyHandler(kind: Int) {
    /**
     * Null until the first call. Each call overwrites the outcome.
     */
    var outcome: Result<Any?>? = null

    fun handle(result: Result<Any?>) {
        outcome = result
    }
}
