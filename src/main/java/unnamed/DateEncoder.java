package unnamed;

/**
 * TypeAdapterRegistry's default encoder for java.util.Date.
 */
public final class DateEncoder implements Encoder {
}
