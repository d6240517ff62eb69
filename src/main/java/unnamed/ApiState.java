package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Library-internal (play services): the state of an API in the manager, told when connecting fails. */
public class ApiState {
    public ConnectionResult failure;

    /**
     * Only the result is kept. The exception is ignored, and a later failure overwrites this one.
     */
    public void onFailed(ConnectionResult result, Exception exception) {
        failure = result;
    }
}
