package unnamed;

/** Stand-in for the image viewer library (not served here): a callback with no argument and a result. */
public interface NoArgFunction {
    Object invoke();
}
