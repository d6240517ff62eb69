package unnamed;

/** Library-internal (Glide): a factory of a model loader (ModelLoaderFactory). */
public interface ActionCallback {
    /**
     * Creates a model loader; its one argument is an ApiRequest.
     */
    ResourceLoader createLoader(ApiRequest apiRequest);
}
