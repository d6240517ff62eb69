package unnamed;

/**
 * Library-internal: a listener told that something changed.
 */
public interface Listener {
    /**
     * Carries no detail of what changed.
     */
    void notifyChanged();
}
