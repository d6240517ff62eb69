package unnamed;

/** Library-internal: index failures. */
public final class IndexErrors {
    /** Throws for an index outside [0, size): prefix + index + sizeText + size. */
    public static void invalidIndex(int index, int size, String sizeText, String prefix) {
        // Example: prefix "index: ", index 5, sizeText " size: ", size 3 gives "index: 5 size: 3".
        throw new IndexOutOfBoundsException(prefix + index + sizeText + size);
    }
}
