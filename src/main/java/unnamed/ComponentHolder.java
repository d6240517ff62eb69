package unnamed;

/**
 * Library-internal: a holder of listeners (a ListenerMap) told of a change (TaskRunner kind 4).
 */
public class ComponentHolder {
    /**
     * Untyped and null until set.
     */
    public Object listeners;
}
