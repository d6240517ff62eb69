package unnamed;

/**
 * Library-internal: emoji2's FontRequestEmojiCompatConfig, with its metadata loader.
 */
public class FontConfig {
    /**
     * The loader that fetches the emoji font metadata; it is held untyped, as Object.
     */
    public Object loader;
}
