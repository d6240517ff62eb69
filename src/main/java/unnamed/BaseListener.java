package unnamed;

/**
 * Library listener type that ConfigurableListener extends.
 */
public interface BaseListener {
}
