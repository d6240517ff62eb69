package unnamed;

/**
 * Library-internal: a holder of listeners (a ListenerMap) told of a change.
 */
public class ListenerRegistryHolder {
    /**
     * Typed as Object; callers cast it to the type they expect.
     */
    public Object listeners;
}
