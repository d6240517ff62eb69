package unnamed;

/**
 * Library-internal: a connection that sends a client's callback: the lock it sends under and the
 * state checked before.
 */
public class ConnectionHolder {
    public final Object lock = new Object();
    public final ConnectionState state = new ConnectionState();
    public Object sent;

    /** Sends the callback; the kind says how. */
    public void send(Object callback, int kind) {
        // Keeps only the latest callback. The kind is ignored, and send neither takes the lock nor
        // checks state.
        sent = callback;
    }
}
