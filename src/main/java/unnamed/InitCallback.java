package unnamed;

/**
 * Library-internal: emoji2's metadata loader callback (EmojiCompat.MetadataRepoLoaderCallback):
 * told the loaded metadata or the failure.
 */
public interface InitCallback {
    /**
     * Receives the loaded metadata; onFailed receives the reason when loading fails instead.
     */
    void onLoaded(BindingFactory metadata);

    void onFailed(Throwable throwable);
}
