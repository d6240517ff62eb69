package unnamed;

/** Library-internal (Glide): a model loader. */
public interface DataLoader {
}
