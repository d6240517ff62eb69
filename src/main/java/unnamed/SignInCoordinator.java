package unnamed;

import java.util.Set;

/** Library-internal (play services): coordinates a sign-in: its callbacks, client and scopes. */
public class SignInCoordinator {
    public SignInCallbacks callbacks;
    public ApiClient signInClient;
    /**
     * The scopes of this sign-in, kept next to its callbacks and client.
     */
    public Set scopes;
}
