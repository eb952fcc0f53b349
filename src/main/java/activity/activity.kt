package activity

import android.app.Activity
import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

// Hands platform back events to the app's own back handler once it is connected to a back invoker.
class BackDispatcher(private val onBack: Runnable) {
    /**
     * One callback instance, so the very object registered on an invoker can later be unregistered
     * from it.
     */
    private val callback = OnBackInvokedCallback { onBack.run() }

    var invoker: OnBackInvokedDispatcher? = null
        set(value) {
            // Detach from the old invoker first, so the callback is never registered on two at
            // once; setting null only detaches.
            field?.unregisterOnBackInvokedCallback(callback)
            field = value
            value?.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
        }
}

open class ComponentHostActivity : Activity() {
    // The platform back invoker exists from API 33; older platforms deliver back through onBackPressed.
    fun addObserverForBackInvoker(dispatcher: BackDispatcher) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) dispatcher.invoker = onBackInvokedDispatcher
    }
}
