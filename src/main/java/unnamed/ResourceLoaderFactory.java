package unnamed;

/** Library-internal (Glide): a factory of resource loaders. */
public interface ResourceLoaderFactory {
    /**
     * Returns a loader for the request; whether it is new is up to implementers.
     */
    ResourceLoader createPresenter(ApiRequest request);
}
