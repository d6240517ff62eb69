package unnamed;

/** Library-internal (ML Kit): the metrics of a face-detection log, made from its parts. */
public final class Metrics {
    public final StatsBuilder parts;

    public Metrics(StatsBuilder parts) {
        // Keeps the builder itself, not values read from it.
        this.parts = parts;
    }
}
