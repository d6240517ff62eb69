package unnamed;

/**
 * Library-internal: waits for the capture result that carries a session update id, then
 * completes its Callback.
 */
public final class SessionUpdateWaiter {
    public final long updateId;
    public final Callback completer;

    /**
     * Holds the update id to wait for and the callback to complete when a result carries it.
     */
    public SessionUpdateWaiter(long updateId, Callback completer) {
        this.updateId = updateId;
        this.completer = completer;
    }
}
