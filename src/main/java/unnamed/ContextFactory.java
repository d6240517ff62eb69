package unnamed;

/** Library-internal (datatransport): a factory of a part made from a context; the kind says which. */
public final class ContextFactory {
    public final int kind;
    public final ContextHolder contextHolder;

    /**
     * Both values are stored unchecked, and the kind accepts any int.
     */
    public ContextFactory(int kind, ContextHolder contextHolder) {
        this.kind = kind;
        this.contextHolder = contextHolder;
    }
}
