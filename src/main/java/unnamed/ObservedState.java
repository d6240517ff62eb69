package unnamed;

/**
 * Library-internal: an observed camera state value.
 */
public class ObservedState {
}
