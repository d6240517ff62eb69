package unnamed;

import java.io.IOException;

/** Library-internal (Glide): the stream ended before the bytes asked for. */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        // The message is fixed and carries no byte counts.
        super("Unexpectedly reached end of a file");
    }
}
