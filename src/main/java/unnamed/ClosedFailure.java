package unnamed;

import java.io.IOException;

/** A source failed while it was closed. */
public class ClosedFailure extends IOException {
}
