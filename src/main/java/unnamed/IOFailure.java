package unnamed;

import java.io.IOException;

/** An input or output operation failed. */
public class IOFailure extends IOException {
}
