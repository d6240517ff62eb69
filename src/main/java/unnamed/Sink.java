package unnamed;

/** Library-internal (Okio): a sink of bytes. */
public interface Sink {
}
