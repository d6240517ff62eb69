package unnamed;

/**
 * protobuf-lite CodedOutputStream over a byte array; position counts the bytes written.
 */
public final class ArrayWriter {
    public final int limit;
    public final byte[] buffer;
    /**
     * Starts at 0; it is also the index in buffer where the next byte goes.
     */
    public int position;

    public ArrayWriter(int limit, byte[] buffer) {
        this.limit = limit;
        this.buffer = buffer;
    }
}
