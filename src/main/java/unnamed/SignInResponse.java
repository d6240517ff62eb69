package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Library-internal (play services): the answer to a sign-in: its result and the account resolution. */
public class SignInResponse {
    /**
     * Both fields start null until the response is filled in.
     */
    public ConnectionResult connectionResult;
    public AccountResolution accountResolution;
}
