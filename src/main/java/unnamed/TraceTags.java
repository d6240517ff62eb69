package unnamed;

/** Library-internal (Glide): trace section names, cut to the 127 characters Trace accepts. */
public final class TraceTags {
    public static String tag(String name) {
        // Example: a 200-character name keeps its first 127 characters; a name of 127 or fewer is
        // unchanged.
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
