package unnamed;

/**
 * Library-internal: the configuration a SurfaceView is attached with.
 */
public class SurfaceConfig {
}
