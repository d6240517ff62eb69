package unnamed;

/** Library-internal (Glide): a model-loader factory; each implementation returns its own loader type. */
public interface LoaderFactory {
    /**
     * The return type is Object, so each caller casts to the loader type its factory builds.
     */
    Object build(ApiRequest request);
}
