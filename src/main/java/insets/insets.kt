package insets

import android.view.View
import android.view.WindowInsetsController

interface InsetsHandler

// Soft-keyboard control on API 30 and up: through the view's window, or a controller handed in.
class ModernInsetsController(var view: View?) {
    /**
     * Null unless a controller is handed in.
     */
    var controller: WindowInsetsController? = null
}
