package unnamed;

/**
 * Registry of library encoders by class (TypeAdapterRegistry).
 */
public interface EncoderConfig {
    /**
     * Returns an EncoderConfig, so register calls can be chained.
     */
    EncoderConfig register(Class cls, ValueEncoder encoder);
}
