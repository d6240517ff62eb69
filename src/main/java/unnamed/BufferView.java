package unnamed;

/** Library-internal (Okio): what a ClosableSource opens; nothing reads it. */
public interface BufferView {
}
