package unnamed;

/** Library-internal (ML Kit): the face-detection events that are logged. */
public enum DetectorEvent {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    ON_DEVICE_FACE_CLOSE,
    AGGREGATED_ON_DEVICE_FACE_DETECTION
}
