package unnamed;

/**
 * Handle on a ConfigTarget within a scope, as DelegatingProvider provides it.
 */
public final class ConfigTargetHandle {
    public final OutputCallback scope;
    public final ConfigTarget target;

    /**
     * Both references are stored as given, and neither is checked for null.
     */
    public ConfigTargetHandle(OutputCallback scope, ConfigTarget target) {
        this.scope = scope;
        this.target = target;
    }
}
