package unnamed;

import java.io.IOException;

/** A read from a content provider failed. */
public class ContentReadException extends IOException {
}
