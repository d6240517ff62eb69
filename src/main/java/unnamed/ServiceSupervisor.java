package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.stats.ConnectionTracker;

/**
 * Library-internal (play services): supervises service bindings (GmsClientSupervisor): the
 * context, the tracker binding the services, the handler of bind timeouts and their delay in ms,
 * and the lock the bindings' listeners are told under.
 */
public class ServiceSupervisor {
    public Context context;
    public ConnectionTracker connectionTracker = ConnectionTracker.getInstance();
    public Handler handler;
    /**
     * Milliseconds before a binding that has not connected times out.
     */
    public long bindTimeout;
    /**
     * One lock per supervisor; the bindings' listeners are told while it is held.
     */
    public final Object lock = new Object();
}
