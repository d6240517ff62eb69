package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Library-internal: a handle that passes a created delegate to its callback while it is active.
 */
public class DelegateHandle {
    /**
     * Starts true, so a new handle is active until something clears it.
     */
    public final AtomicBoolean active = new AtomicBoolean(true);
    public DelegateCallback callback;

    /** Told the created delegate. */
    public interface DelegateCallback {
        void onDelegate(Object delegate);
    }
}
