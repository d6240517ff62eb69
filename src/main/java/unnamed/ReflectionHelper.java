package unnamed;

/**
 * Static helpers of library internals: the string builder that compiled string concatenation
 * starts from.
 */
public final class ReflectionHelper {

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
