package unnamed;

/** Marks a point of the camera pipeline's work. */
public abstract class Diagnostics {
    /**
     * Has an empty body, so a mark has no effect.
     */
    public static void mark() {
    }
}
