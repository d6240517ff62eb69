package unnamed;

/**
 * Library-internal: a camera configuration request, and what applies one.
 */
public class ConfigRequest {
    /** Applies a configuration request. */
    public interface Applier {
        /**
         * Takes the request as given, and no result comes back.
         */
        void apply(ConfigRequest request);
    }
}
