package unnamed;

/**
 * Library-internal: the fragment operation an animation belongs to.
 */
public interface AnimationOperation extends OperationHandle {
}
