package unnamed;

/**
 * Function of two arguments (Kotlin's Function2, its invoke named apply here).
 */
public interface CharEncoder {
    /**
     * first and second follow the order of Function2's invoke arguments.
     */
    Object apply(Object first, Object second);
}
