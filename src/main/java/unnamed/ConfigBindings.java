package unnamed;

/**
 * Bindings of a ConfigRegistry: key to provider. Nothing looks them up in this build.
 */
public final class ConfigBindings {
    /**
     * Both arguments are ignored, so a bind stores nothing.
     */
    public void bind(ConfigKey key, ScopedProvider provider) {
    }
}
