package unnamed;

/**
 * Library-internal: holds a created delegate.
 */
public class DelegateCreator {
    /**
     * Null until a delegate is assigned.
     */
    public Object delegate;
}
