package unnamed;

/** Library-internal (ML Kit): which face model a detector runs. */
public enum DetectorType {
    /**
     * The constant order sets ordinal(), so add new types at the end.
     */
    TYPE_THIN,
    TYPE_THICK
}
