package unnamed;

import java.io.IOException;

/** A read failed. */
public class ReadFailure extends IOException {
}
