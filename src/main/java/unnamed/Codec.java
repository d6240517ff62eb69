package unnamed;

/** Library-internal: a codec for one format. */
public interface Codec {
}
