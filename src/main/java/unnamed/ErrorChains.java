package unnamed;

/** Library-internal: attaches a later failure to the first one. */
public final class ErrorChains {
    public static void addSuppressed(Throwable first, Throwable later) {
        // Skips self-suppression, which addSuppressed rejects with IllegalArgumentException.
        if (first != later) {
            first.addSuppressed(later);
        }
    }
}
