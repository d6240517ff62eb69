package unnamed;

/** Library-internal (media3 extractor input): reads bytes fully into a buffer. */
public interface StreamInput {
    /**
     * With allowEndOfInput, reaching the end before any byte is read returns false instead of
     * throwing.
     */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);
}
