package unnamed;

/** The input a reader peeks into; rewind moves the peek position back to the read position. */
public interface PeekableInput {
    /**
     * After rewind, the next peek starts again at the read position.
     */
    void rewind();
}
