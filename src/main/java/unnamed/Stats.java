package unnamed;

/** Library-internal (ML Kit): timing statistics for a log, from a stats record. */
public final class Stats {
    public final MutableRecord record;

    /**
     * Wraps the record as given. It is not copied here.
     */
    public Stats(MutableRecord record) {
        this.record = record;
    }
}
