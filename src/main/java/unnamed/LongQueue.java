package unnamed;

/**
 * A queue of longs in a ring array whose capacity is a power of two (capacityMask = capacity - 1);
 * head is the first element, tail the last (-1 when none was added).
 */
public final class LongQueue {
    public long[] data = new long[16];
    public int head;
    public int tail = -1;
    public int size;
    /**
     * Indices wrap by masking: with capacity 16, (15 + 1) & 15 gives 0.
     */
    public int capacityMask = 15;
}
