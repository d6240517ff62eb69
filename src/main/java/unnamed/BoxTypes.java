package unnamed;

/** Library-internal (media3 mp4): box type names. */
public final class BoxTypes {
    /** The four characters of a box type code. */
    public static String toTypeString(int type) {
        StringBuilder builder = new StringBuilder();
        // Big-endian: the top byte becomes the first character; each byte maps to one char.
        for (int shift = 24; shift >= 0; shift -= 8) {
            builder.append((char) ((type >> shift) & 255));
        }
        return builder.toString();
    }
}
