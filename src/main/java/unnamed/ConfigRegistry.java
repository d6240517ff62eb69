package unnamed;

/**
 * Library registry of configuration providers; SharedConfig binds into DEFAULT.
 */
public final class ConfigRegistry {
    /**
     * One shared instance whose bindings object is fixed when it is built.
     */
    public static final ConfigRegistry DEFAULT = new ConfigRegistry();

    public final ConfigBindings bindings = new ConfigBindings();
}
