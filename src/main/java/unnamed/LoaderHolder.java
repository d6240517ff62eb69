package unnamed;

/** Library-internal (Glide): holds a loader. */
public class LoaderHolder {
}
