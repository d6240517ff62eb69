package unnamed;

/**
 * Library-internal: state that is updated under its lock.
 */
public abstract class SyncedState {
    /**
     * The lock is final, so every thread synchronizes on the same object.
     */
    public final Object lock = new Object();

    public abstract void update();
}
