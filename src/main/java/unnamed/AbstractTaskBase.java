/*
 * An abstract subclass of TaskBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractTaskBase extends TaskBase {}
