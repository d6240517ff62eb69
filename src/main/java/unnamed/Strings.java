package unnamed;

/** Builds messages from their parts. */
public final class Strings {
    /** A builder holding first, a, second, b and third, for the caller to finish. */
    public static StringBuilder startBuilder(String first, int a, String second, int b, String third) {
        // The ints are appended as decimal text; for example, 3 and 5 give first3second5third.
        return new StringBuilder().append(first).append(a).append(second).append(b).append(third);
    }
}
