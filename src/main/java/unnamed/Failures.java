package unnamed;

/** Throws the media library's failures. */
public final class Failures {
    /** A queue cannot grow past 2^30 elements. */
    public static void capacityOverflow() {
        // This always throws, without a message.
        throw new IllegalStateException();
    }

    /** Fails with an IllegalArgumentException whose message is the parts joined. */
    public static void fail(Object... parts) {
        // The parts are appended with no separator, so ("size ", 3) gives "size 3".
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        throw new IllegalArgumentException(message.toString());
    }
}
