/*
 * Loading this class binds a scoped provider for the current config key into the default registry.
 */
package unnamed;

public abstract class SharedConfig
{
    public static volatile AppConfig sInstance;
    
    static {
        ConfigRegistry.DEFAULT.bindings.bind(ConfigKey.current(), new ScopedProvider(1, new ConfigFactory(5)));
    }
}
