package unnamed;

import java.io.IOException;

/** A data source failed. */
public class SourceFailure extends IOException {
}
