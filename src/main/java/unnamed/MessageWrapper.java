package unnamed;

/**
 * Library holder built with a kind; kind 3 is protobuf-lite's parser based on a default instance.
 */
public final class MessageWrapper {
    public final int kind;
    /**
     * What target holds depends on kind.
     */
    public final Object target;

    public MessageWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
