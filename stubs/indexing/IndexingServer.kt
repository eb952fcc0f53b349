// Stand-in for the app-indexing server: keeps every request sent to it.
package indexing

import org.json.JSONObject

object IndexingServer {
    val received = ArrayList<JSONObject>()

    fun send(request: JSONObject) {
        received.add(request)
    }
}
