package unnamed;

import java.util.Set;

/**
 * Library-internal (play services): a client's connection request in the API manager: the
 * client, the manager and key it is kept under, whether it is connected, and the account
 * accessor and scopes of its sign-in.
 */
public class Request {
    public Object client;
    public Object manager;
    public Object key;
    public boolean connected;
    public Object accountAccessor;
    /**
     * A raw Set; its element type is not fixed here.
     */
    public Set scopes;
}
