package unnamed;

/**
 * TypeAdapterRegistry's default encoders for String and Boolean.
 */
public final class BuiltinEncoders {
    /**
     * One shared instance per type; the anonymous bodies add no overrides.
     */
    public static final Encoder STRING = new Encoder() {
    };
    public static final Encoder BOOLEAN = new Encoder() {
    };
}
