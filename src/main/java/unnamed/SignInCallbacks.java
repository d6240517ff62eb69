package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

/**
 * Library-internal (play services): what a sign-in reports to: the client, whether it is
 * connected, the account accessor and scopes it got, and the failure if it failed.
 */
public class SignInCallbacks {
    public Object client;
    public boolean connected;
    public AccountAccessor accountAccessor;
    public Set scopes;
    public ConnectionResult failure;

    /**
     * Only records the result. The connected flag and the other fields keep their values.
     */
    public void onSignInFailed(ConnectionResult result) {
        failure = result;
    }
}
