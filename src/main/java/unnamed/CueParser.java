package unnamed;

/** Library-internal (media3 subtitle parser): parses a slice of data and hands the cues to a consumer. */
public interface CueParser {
    /**
     * Only the slice from offset up to offset + length is parsed, and cues go to output.
     */
    void parseCues(byte[] data, int offset, int length, CueOptions options, ValueConsumer output);
}
