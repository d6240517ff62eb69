package unnamed;

/**
 * protobuf-lite UnknownFieldSetLite: fields a message kept without knowing them.
 */
public final class UnknownFieldSet {
    private static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet();

    public static UnknownFieldSet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
