/*
 * Thin helpers for the platform back-invocation API: one casts an untyped object to
 * OnBackInvokedCallback, the other registers a handler at overlay priority, ahead of
 * default-priority callbacks.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCompat {
    public static OnBackInvokedCallback asBackInvokedCallback(Object callback) {
        return (OnBackInvokedCallback)callback;
    }

    // 1000000 is the overlay priority.
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback handler) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, handler);
    }
}
