package unnamed;

/** Library-internal (Glide): a key that can go back to its pool for reuse (Poolable). */
public interface Recyclable {
    /**
     * Hands this key back to its pool so a later request can reuse it.
     */
    void offer();
}
