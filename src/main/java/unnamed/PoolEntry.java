package unnamed;

/** Library-internal: an entry kept in a pool for reuse. */
public final class PoolEntry {
    /**
     * Both fields start null and are set by whoever uses the pool.
     */
    public Object payload;
    public Object metadata;
}
