package dispatch

import indexing.IndexingServer
import org.json.JSONObject
import java.util.Timer

// Periodically uploads the view tree (TaskRunner kinds 0 and 1), remembering the digest last sent.
class ViewIndexer {
    var indexingTimer: Timer? = null
    var previousDigest: String? = null

    /**
     * The digest is recorded only after send returns, so a send that throws leaves the previous
     * digest in place.
     */
    fun sendIndexingRequest(request: JSONObject, digest: String?) {
        IndexingServer.send(request)
        previousDigest = digest
    }

    companion object {
        const val TAG = "ViewIndexer"
    }
}
