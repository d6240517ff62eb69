package unnamed;

/**
 * A default encoder kept by TypeAdapterRegistry (String, Boolean, Date).
 */
public interface Encoder {
}
