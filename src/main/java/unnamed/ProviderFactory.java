package unnamed;

/** Library-internal: a factory of what its target makes; the kind says which. */
public final class ProviderFactory {
    /**
     * Says what is made from target; set once at construction.
     */
    public final int kind;
    public final Object target;

    public ProviderFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
