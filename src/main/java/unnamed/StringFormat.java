package unnamed;

/**
 * String helpers of the compiled code (R8 outlined string concatenation).
 */
public final class StringFormat {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
