package unnamed;

import java.io.IOException;

/** A read of media data failed. */
public class DataReadException extends IOException {
}
