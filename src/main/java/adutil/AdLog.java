/*
 * Wraps android.util.Log so that every ad debug or error message goes out under the tag "Ads".
 */
package adutil;

import android.util.Log;

public class AdLog {
    private static final String TAG = "Ads";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
