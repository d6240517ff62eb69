package unnamed;

/** Library-internal (ML Kit): the native engine of a face detector. */
public interface DetectorEngine {
    /**
     * Releases the native engine behind the detector.
     */
    void release();
}
