package unnamed;

/** Library-internal (Glide): loads from a ring buffer. */
public final class BufferLoader implements DataLoader {
    public final int kind;
    public final RingBuffer buffer;

    /**
     * Stores the kind and buffer as given; neither is checked here.
     */
    public BufferLoader(int kind, RingBuffer buffer) {
        this.kind = kind;
        this.buffer = buffer;
    }
}
