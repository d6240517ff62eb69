package unnamed;

/**
 * Adds no members of its own; it only marks a type.
 */
public interface SubscriberMarker extends BaseMarker {}
