package unnamed;

/** Library-internal (Glide): a model loader. */
public class ResourceLoader implements DataLoader {
    public android.content.Context context;
    public Object source;
    public int kind;

    /**
     * Leaves every field unset: context and source null, kind 0.
     */
    protected ResourceLoader() {
    }

    /** Loads resources of the context through the source: an opener or a loader of their Uris. */
    public ResourceLoader(android.content.Context context, Object source) {
        this.context = context;
        // kind stays 0 on this path.
        this.source = source;
    }

    /**
     * source stays null when a loader is built by kind.
     */
    public ResourceLoader(android.content.Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
