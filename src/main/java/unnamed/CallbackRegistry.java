package unnamed;

/**
 * Library-internal: capture callbacks (a HashSet) and the executors they run on (an ArrayMap).
 */
public class CallbackRegistry {
    /**
     * Typed as Object; readers cast to the set or map named above.
     */
    public Object callbacks;
    public Object callbackExecutors;
    public Object listeners;
    public Object executors;
}
