package unnamed;

/** Turns the result of one future into that of another. */
public interface TransformFunction {
}
