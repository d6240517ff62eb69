package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A CameraX surface's completion state (CameraX's DeferrableSurface keeps it private): lock a
 * guards the termination completer d and the close completer f.
 */
public final class k50 {
    public final Object a = new Object();
    public CallbackToFutureAdapter.Completer d;
    public CallbackToFutureAdapter.Completer f;
}
