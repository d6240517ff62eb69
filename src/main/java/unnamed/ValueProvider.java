package unnamed;

/** Library-internal: provides a value. */
public interface ValueProvider {
    Object get();
}
