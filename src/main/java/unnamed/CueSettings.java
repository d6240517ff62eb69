package unnamed;

/** Library-internal (media3 WebVTT): a cue's settings and text, turned into a cue builder. */
public final class CueSettings {
    public CharSequence text;

    /**
     * Copies only the text, so the builder's alignment stays null.
     */
    public CueBuilder toBuilder() {
        CueBuilder builder = new CueBuilder();
        builder.text = text;
        return builder;
    }
}
