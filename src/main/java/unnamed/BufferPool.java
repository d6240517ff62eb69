package unnamed;

/** Library-internal (Glide): a pool of byte arrays. */
public interface BufferPool {
}
