package unnamed;

import java.io.IOException;

/** Data could not be decoded. */
public class DecodeFailure extends IOException {
}
