package unnamed;

/** Library-internal: a factory whose product is chosen by kind. */
public final class Factory {
    /**
     * The kind is fixed at construction.
     */
    public final int kind;

    public Factory(int kind) {
        this.kind = kind;
    }
}
