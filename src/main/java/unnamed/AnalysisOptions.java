package unnamed;

/** Image analysis options (CameraX's ImageAnalysisConfig). */
public final class AnalysisOptions {
    public final OptionSnapshot options;

    /**
     * Keeps the given snapshot; the final field cannot be replaced later.
     */
    public AnalysisOptions(OptionSnapshot options) {
        this.options = options;
    }
}
