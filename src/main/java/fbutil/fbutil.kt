package fbutil

import android.net.Uri
import android.os.Bundle

object UriBuilder {
    // An https URI on the authority, with each bundle entry as a query parameter.
    @Suppress("DEPRECATION")
    fun buildUri(authority: String?, path: String, params: Bundle): Uri {
        val builder = Uri.Builder().scheme("https").authority(authority).path(path)
        for (key in params.keySet()) {
            // Null values are skipped; every other value becomes its toString() text.
            params.get(key)?.let { builder.appendQueryParameter(key, it.toString()) }
        }
        return builder.build()
    }

    // The host of web dialogs: a setting the app makes.
    private var dialogAuthority: String? = null

    /**
     * Null until setDialogAuthority is called.
     */
    fun getDialogAuthority(): String? = dialogAuthority

    fun setDialogAuthority(authority: String?) {
        dialogAuthority = authority
    }
}
