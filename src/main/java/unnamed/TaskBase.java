package unnamed;

/**
 * Library base type of AbstractTaskBase.
 */
public abstract class TaskBase {
}
