package unnamed;

/** Throws the media library's failures. */
public final class Failures {
    /** A queue cannot grow past 2^30 elements. */
    public static void capacityOverflow() {
        throw new IllegalStateException();
    }
}
