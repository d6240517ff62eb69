package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Library-internal (play services): the base of a binder interface's proxy: the remote and its descriptor. */
public class ProxyBase implements IInterface {
    /**
     * The remote binder; the proxy's calls go to it.
     */
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public ProxyBase(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        // Returns the remote binder itself, so the proxy is known by it.
        return remote;
    }
}
