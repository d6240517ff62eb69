/*
 * An abstract class with no members of its own that implements BaseCallback.
 */
package unnamed;

public abstract class AbstractCallbackBase implements BaseCallback {}
