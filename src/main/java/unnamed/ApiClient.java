package unnamed;

import java.util.Set;

/** Library-internal (play services): a client of a Google API (Api.Client). */
public interface ApiClient {
    void getRemoteService(AccountAccessor accountAccessor, Set scopes);

    boolean requiresSignIn();

    Set getScopes();

    /**
     * Two disconnect forms; the second also passes a reason.
     */
    void disconnect();

    void disconnect(String reason);
}
