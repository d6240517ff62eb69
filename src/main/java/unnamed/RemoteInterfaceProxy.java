package unnamed;

import android.os.IBinder;

/** Library-internal (play services): the proxy of a remote account accessor. */
public final class RemoteInterfaceProxy extends ProxyBase implements AccountAccessor {
    public RemoteInterfaceProxy(IBinder remote, String descriptor, int kind) {
        // Adds nothing to ProxyBase but the AccountAccessor type it is known by.
        super(remote, descriptor, kind);
    }
}
