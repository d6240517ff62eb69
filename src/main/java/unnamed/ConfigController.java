package unnamed;

/**
 * Library-internal: a camera controller that applies configuration requests while enabled.
 */
public class ConfigController {
    public ConfigRequest.Applier applier;
    /**
     * False by default, so requests are not applied until this is set.
     */
    public boolean enabled;
}
