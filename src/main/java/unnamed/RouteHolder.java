package unnamed;

/**
 * Library-internal: something that refreshes its route.
 */
public interface RouteHolder {
    /**
     * Refreshes the route in place; nothing is returned to the caller.
     */
    void refresh();
}
