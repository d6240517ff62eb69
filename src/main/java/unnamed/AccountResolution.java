package unnamed;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

/** Library-internal (play services): a resolved account: its result and the binder of its accessor. */
public class AccountResolution {
    public ConnectionResult connectionResult;
    /**
     * The binder of the remote account accessor that goes with this result.
     */
    public IBinder accessorBinder;
}
