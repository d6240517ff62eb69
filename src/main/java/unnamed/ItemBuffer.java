package unnamed;

/**
 * Growable array of items: the first count entries of items are in use.
 */
public final class ItemBuffer {
    /**
     * Starts empty: count 0 and a zero-length array, so the first add must grow the array.
     */
    public int count;
    public Object[] items = new Object[0];
}
