package unnamed;

import java.io.IOException;

/** A read from a data source failed. */
public class SourceReadException extends IOException {
}
