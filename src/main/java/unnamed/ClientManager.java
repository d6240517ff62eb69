package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Library-internal (play services): the API manager, with the state of each API by its key. */
public class ClientManager {
    /**
     * The map is raw and shared across threads. ConcurrentHashMap rejects null keys and values.
     */
    public final ConcurrentHashMap clients = new ConcurrentHashMap();
}
