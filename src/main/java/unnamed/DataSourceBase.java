package unnamed;

/** Library-internal (Glide): a source of data for a load. */
public class DataSourceBase {
}
