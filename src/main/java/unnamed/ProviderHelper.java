package unnamed;

/**
 * Creates library instances of a class for DelegatingProvider; no factory is served in this build.
 */
public final class ProviderHelper {
    public static Object createFor(Class cls, OutputCallback scope) {
        // Always throws, so callers never get an instance back from here.
        throw new UnsupportedOperationException("No provider for " + cls.getName());
    }
}
