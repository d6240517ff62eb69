package unnamed;

/**
 * Library-internal: emoji2's metadata loader (EmojiCompat.MetadataRepoLoader): starts loading and
 * tells the callback the result.
 */
public interface Initializer {
    /**
     * The result is delivered through the callback, not returned from this method.
     */
    void initialize(InitCallback callback);
}
