package unnamed;

import android.window.OnBackInvokedCallback;

/** A back callback registered with the platform's back dispatcher. */
public interface BackCallbackHandler extends OnBackInvokedCallback {
}
