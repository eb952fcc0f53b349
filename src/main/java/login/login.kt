/*
 * Creates an EventLogger for the given context and app ID at construction.
 */
package login

import android.content.Context
import app.platform.bridge.EventLogger

class LoginEventLogger(context: Context, appId: String?) {
    val eventLogger = EventLogger(context, appId)
}
