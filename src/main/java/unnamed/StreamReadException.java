package unnamed;

import java.io.IOException;

/** A read from a stream failed. */
public class StreamReadException extends IOException {
}
