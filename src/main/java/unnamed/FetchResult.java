package unnamed;

/** Library-internal: the result of a fetch. */
public class FetchResult {
}
