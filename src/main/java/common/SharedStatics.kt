package common

import android.util.Log

object SharedStatics {
    /** The signed-in user's access token, set by the app; null when nobody is signed in. */
    var accessToken: String? = null

    /** Debug logging (header collection) is off unless set. */
    var debugEnabled = false

    fun currentAccessToken(): String? = accessToken

    fun isDebugEnabled(): Boolean = debugEnabled

    // Level 0 is debug, any higher level a warning; the message uses String.format.
    fun log(level: Int, tag: String, format: String, vararg args: Any?) {
        // Negative levels log at debug as well: level -1 is debug, level 2 a warning.
        Log.println(if (level > 0) Log.WARN else Log.DEBUG, tag, String.format(format, *args))
    }
}
