package unnamed;

/**
 * Library base type of AbstractBaseNode.
 */
public abstract class BaseNode {
}
