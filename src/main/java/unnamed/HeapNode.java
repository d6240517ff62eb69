package unnamed;

/** Library-internal (Okio): a node of a min-heap: its key and its index (-1 when not in the heap). */
public class HeapNode {
    public long key;
    /**
     * Starts at -1, meaning the node is not in any heap yet.
     */
    public int index = -1;
}
