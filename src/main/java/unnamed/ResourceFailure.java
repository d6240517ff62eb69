package unnamed;

import java.io.IOException;

/** A resource could not be read. */
public class ResourceFailure extends IOException {
}
