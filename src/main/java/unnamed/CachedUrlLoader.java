package unnamed;

/** Library-internal (Glide): loads URLs through the cache its factory holds. */
public final class CachedUrlLoader extends ResourceLoader {
    public final MultiCallbackHandler cache;

    /**
     * Uses the factory's cache, so loaders from one factory share it.
     */
    public CachedUrlLoader(MultiCallbackHandler cache) {
        this.cache = cache;
    }
}
