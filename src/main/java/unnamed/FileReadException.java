package unnamed;

import java.io.IOException;

/** A read from a file failed. */
public class FileReadException extends IOException {
}
