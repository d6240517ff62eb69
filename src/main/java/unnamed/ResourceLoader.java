package unnamed;

/** Library-internal (Glide): a model loader. */
public class ResourceLoader {
    protected ResourceLoader() {
    }
}
