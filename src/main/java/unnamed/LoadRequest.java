package unnamed;

/**
 * Library-internal: a load request a LoadTask completes.
 */
public class LoadRequest {
}
