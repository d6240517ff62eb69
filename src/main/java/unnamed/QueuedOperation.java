package unnamed;

/**
 * Library-internal: a queued operation with its progress notifier (ProgressNotifier) and the
 * synchronised state it updates (SyncedState).
 */
public class QueuedOperation {
    /**
     * Typed Object; notifier holds a ProgressNotifier and state a SyncedState.
     */
    public Object notifier;
    public Object state;
}
