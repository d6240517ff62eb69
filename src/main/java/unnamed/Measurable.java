package unnamed;

/**
 * Library marker interface of AbstractNode.
 */
public interface Measurable {
}
