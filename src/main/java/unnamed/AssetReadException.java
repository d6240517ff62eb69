package unnamed;

import java.io.IOException;

/** A read from an asset failed. */
public class AssetReadException extends IOException {
}
