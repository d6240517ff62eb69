package unnamed;

/**
 * Library provider of an instance.
 */
public interface InstanceProvider {
    /**
     * Whether each call returns a shared or a new instance is left to the implementation.
     */
    Object get();
}
