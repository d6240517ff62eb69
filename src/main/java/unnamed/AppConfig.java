package unnamed;

/**
 * Library configuration held by SharedConfig.sInstance.
 */
public class AppConfig {
}
