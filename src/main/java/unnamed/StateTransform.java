package unnamed;

/**
 * Library-internal: turns a state into the next one.
 */
public interface StateTransform {
    /**
     * Returns the next state. Whether the input is changed in place depends on the implementation.
     */
    Object apply(Object state);
}
