package unnamed;

/**
 * Checks a homework photo before it is edited or sent: 0 accepted, 1 unreadable (no size), 2 too
 * large (over 10 MB), 3 dimensions out of range (a side under 16 px or over 8000 px, or over 40
 * megapixels), 4 too long and narrow (one side more than 20 times the other).
 */
public final class PhotoValidator {
    /**
     * 10 MB is 10,485,760 bytes.
     */
    public static final long MAX_BYTES = 10L * 1024L * 1024L;
    public static final int MIN_SIDE = 16;
    public static final int MAX_SIDE = 8000;
    public static final long MAX_PIXELS = 40_000_000L;
    public static final int MAX_RATIO = 20;

    public static int validate(long bytes, int width, int height) {
        // Checked first, so an unreadable image reports 1 even if it is also too large.
        if (width <= 0 || height <= 0) {
            return 1;
        }
        if (bytes > MAX_BYTES) {
            return 2;
        }
        int shortSide = Math.min(width, height);
        int longSide = Math.max(width, height);
        // An 8000 x 8000 image passes both side limits but, at 64 megapixels, fails the pixel cap.
        if (shortSide < MIN_SIDE || longSide > MAX_SIDE || (long) width * height > MAX_PIXELS) {
            return 3;
        }
        // Example: 16 x 321 fails (321 > 320); 16 x 320 passes.
        if (longSide > (long) shortSide * MAX_RATIO) {
            return 4;
        }
        return 0;
    }
}
