package unnamed;

/**
 * Library pool of reusable objects, built with its capacity.
 */
public final class ObjectPool {
    /**
     * Fixed at construction; nothing here checks that it is positive.
     */
    public final int capacity;

    public ObjectPool(int capacity) {
        this.capacity = capacity;
    }
}
