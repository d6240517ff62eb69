package unnamed;

import java.io.IOException;

/** Library-internal (media3): makes the adapter of a codec from its configuration (MediaCodecAdapter.Factory). */
public interface CodecAdapterFactory {
    /**
     * Building the adapter from the configuration may throw IOException.
     */
    AsyncCodecAdapter createAdapter(MutableRecord configuration) throws IOException;
}
