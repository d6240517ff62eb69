package unnamed;

/** Told about each video frame as it is released; DEFAULT ignores them. */
public interface StreamState {
    /**
     * Overrides nothing, so it keeps only the interface's own behavior.
     */
    StreamState DEFAULT = new StreamState() {
    };
}
