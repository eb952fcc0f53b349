/*
 * Builds the JSON body of an indexing request, holding app_id, access_token and the tree string.
 */
package indexing

import org.json.JSONObject

object IndexingRequests {
    fun buildRequest(tree: String, accessToken: String?, applicationId: String?): JSONObject =
        JSONObject().put("app_id", applicationId).put("access_token", accessToken).put("tree", tree)
}
