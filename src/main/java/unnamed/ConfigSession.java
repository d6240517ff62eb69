package unnamed;

/**
 * Library-internal: a camera session that applies configuration requests while enabled.
 */
public class ConfigSession {
    public ConfigRequest.Applier applier;
    /**
     * False by default, so requests apply only once this is set to true.
     */
    public boolean enabled;
}
