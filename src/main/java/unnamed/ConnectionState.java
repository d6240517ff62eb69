package unnamed;

/** Library-internal: the state of a connection, checked before it is used. */
public class ConnectionState {
    /**
     * Volatile, so a close on one thread is seen by check on another.
     */
    public volatile boolean closed;

    public void check() {
        if (closed) {
            throw new IllegalStateException("The connection is closed.");
        }
    }
}
