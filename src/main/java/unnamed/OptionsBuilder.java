package unnamed;

/** Builds a camera use case's options; the kind says which use case (2: image analysis). */
public final class OptionsBuilder {
    public final int kind;
    /**
     * Each builder starts with its own empty options.
     */
    public final MutableOptions options = new MutableOptions();

    public OptionsBuilder(int kind) {
        this.kind = kind;
    }
}
