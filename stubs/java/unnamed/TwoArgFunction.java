package unnamed;

/** Stand-in for the image viewer library (not served here): a callback with two arguments and a result. */
public interface TwoArgFunction {
    Object invoke(Object first, Object second);
}
