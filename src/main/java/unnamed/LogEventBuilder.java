package unnamed;

/** Library-internal (ML Kit): a log event made from a record; the kind says which. */
public final class LogEventBuilder {
    public final MutableRecord record;
    public final int kind;

    /**
     * The kind chooses which event is built from the record.
     */
    public LogEventBuilder(MutableRecord record, int kind) {
        this.record = record;
        this.kind = kind;
    }
}
