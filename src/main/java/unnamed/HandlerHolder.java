/*
 * Mutable pair of a Handler and a MediaEventListener; both start as null.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public Handler handler;
    public MediaEventListener listener;
}
