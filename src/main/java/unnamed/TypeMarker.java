package unnamed;

/**
 * Marker type named by a library encoder registration chain (see ReflectionUtil, ReflectionHelper).
 */
public interface TypeMarker {
}
