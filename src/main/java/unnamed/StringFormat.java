/*
 * Joins strings: concat returns three parts in order, and appendAndBuild appends two parts to the
 * given builder and returns the builder's whole text.
 */
package unnamed;

/**
 * String concatenation helpers.
 */
public final class StringFormat {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
