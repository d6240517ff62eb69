package unnamed;

/** Library-internal: a fixed-capacity ring buffer. */
public final class RingBuffer {
    public final Object[] items;

    public RingBuffer(int capacity) {
        // The capacity is fixed here; a negative capacity throws NegativeArraySizeException.
        this.items = new Object[capacity];
    }
}
