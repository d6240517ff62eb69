package unnamed;

/**
 * What a ConfigTargetHandle refers to.
 */
public interface ConfigTarget {
}
