package unnamed;

/** Library-internal (Glide): makes a model loader from the loaders it can ask for (ModelLoaderFactory). */
public interface ModelLoaderFactory {
    /**
     * Given the loaders the new loader may delegate to.
     */
    DataLoader build(LoadContext request);
}
