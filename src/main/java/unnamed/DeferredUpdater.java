package unnamed;

/**
 * Library-internal: an update that is marked pending and then applied.
 */
public abstract class DeferredUpdater {
    /**
     * True while an update is waiting to be applied; false until set.
     */
    public boolean pending;

    public abstract void apply();
}
