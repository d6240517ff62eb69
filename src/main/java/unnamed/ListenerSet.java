package unnamed;

/** Built with a kind only; nothing reads it yet. */
public final class ListenerSet {
    /**
     * Set once at construction and never changed afterwards.
     */
    public final int kind;

    public ListenerSet(int kind) {
        this.kind = kind;
    }
}
