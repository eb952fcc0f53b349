package appcheck

import android.content.Context
import android.content.SharedPreferences
import inject.ValueProvider
import org.json.JSONException
import org.json.JSONObject

/** Holds an app's App Check token; TaskRunner kind 3 restores it from [storageHelper]. */
class AppCheckController(context: Context, appName: String) {
    /**
     * Each app name gets its own storage helper, and so its own preferences.
     */
    val storageHelper = StorageHelper(context, appName)
    /**
     * Volatile, so a token set on one thread is seen by readers on others.
     */
    @Volatile
    var cachedToken: AppCheckToken? = null
}

/** The app's App Check preferences, opened on first use. */
class StorageHelper(context: Context, appName: String) {
    private val prefs: SharedPreferences by lazy {
        // One private preferences file per app name.
        context.getSharedPreferences("appcheck.$appName", Context.MODE_PRIVATE)
    }
    /**
     * The preferences are opened on the provider's first get, not when the helper is built.
     */
    val preferences = ValueProvider { prefs }
}

class AppCheckLog(val tag: String) {
    companion object {
        val DEFAULT = AppCheckLog("FirebaseAppCheck")
    }
}

/** [expiresInMillis] is the lifetime, [issuedAtMillis] the issue time. */
class AppCheckToken(val token: String, val expiresInMillis: Long, val issuedAtMillis: Long) {
    companion object {
        // A default token is stored as {"token": .., "expiresIn": .., "issuedAt": ..} (ms).
        fun parse(serialized: String): AppCheckToken? = try {
            val json = JSONObject(serialized)
            AppCheckToken(json.getString("token"), json.getLong("expiresIn"), json.getLong("issuedAt"))
        } catch (e: JSONException) {
            throw IllegalArgumentException("Not a stored App Check token", e)
        }
    }
}
