package unnamed;

/** Library-internal: a delegate chosen by index. */
public final class IndexedDelegate {
    /**
     * Both fields are final and are set once at construction.
     */
    public final int index;
    public final Object delegate;

    public IndexedDelegate(int index, Object delegate) {
        this.index = index;
        this.delegate = delegate;
    }
}
