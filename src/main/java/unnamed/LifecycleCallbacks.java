package unnamed;

/** Library-internal: builds a state object from what it was given. */
public interface LifecycleCallbacks {
    /**
     * Returns the built state as Object; callers must cast it.
     */
    Object buildState();
}
