package unnamed;

/**
 * Library-internal: media3's audio routing listener (AudioRouting.OnRoutingChangedListener).
 */
public interface RoutingListener {
}
