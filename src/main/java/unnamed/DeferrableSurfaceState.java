package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A CameraX surface's completion state (CameraX's DeferrableSurface keeps it private): the lock
 * guards the termination and close completers.
 */
public final class DeferrableSurfaceState {
    public final Object lock = new Object();
    /**
     * Read and write both completers under lock. Each stays null until set.
     */
    public CallbackToFutureAdapter.Completer terminationCompleter;
    public CallbackToFutureAdapter.Completer closeCompleter;
}
