package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Library-internal failures. */
public final class ErrorHandler {
    /** Fails with an I/O error carrying message. */
    public static void ioError(String message) {
        // The unchecked wrapper needs no throws clause, and the IOException stays as its cause.
        throw new UncheckedIOException(new IOException(message));
    }

    /** Fails because an iterator has no further element. */
    public static void noSuchElement() {
        // Used where an iterator is asked past its last element.
        throw new java.util.NoSuchElementException();
    }
}
