package unnamed;

/** Library-internal (Guava): a map kept in parallel key and value arrays (CompactHashMap). */
public class ItemSource {
    public Object[] keys = new Object[0];
    public Object[] values = new Object[0];
    /**
     * Slots 0 to size-1 hold entries. A key and its value share the same index across both arrays.
     */
    public int size;

    public Object[] keyArray() {
        return keys;
    }

    public Object[] valueArray() {
        return values;
    }
}
