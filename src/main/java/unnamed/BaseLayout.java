package unnamed;

/**
 * Library base type of AbstractNode: built with a parent (may be null) and flags.
 */
public abstract class BaseLayout {
    public final Object parent;
    public final int flags;

    /**
     * parent may be null; both values are fixed once built.
     */
    protected BaseLayout(Object parent, int flags) {
        this.parent = parent;
        this.flags = flags;
    }
}
