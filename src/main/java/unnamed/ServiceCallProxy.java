package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Library-internal (GMS AIDL proxy): its interface descriptor and one-way transactions. */
public final class ServiceCallProxy {
    public final IBinder remote;
    public final String descriptor;

    public ServiceCallProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** Sends data as a one-way transaction with code, then recycles it. */
    public void transactOneway(Parcel data, int code) {
        try {
            // One-way: no reply parcel, and the call does not wait for the remote side.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // A RemoteException reaches callers as an unchecked RuntimeException.
            throw new RuntimeException(e);
        } finally {
            // Recycled in every case, so callers must not use data afterwards.
            data.recycle();
        }
    }
}
