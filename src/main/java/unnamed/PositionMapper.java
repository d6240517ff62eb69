package unnamed;

/** Maps byte positions of a stream to times, and tells where its data ends and its average rate. */
public interface PositionMapper {
    /**
     * Maps a byte position of the stream to a time.
     */
    long mapPosition(long position);

    long endPosition();

    int averageRate();
}
