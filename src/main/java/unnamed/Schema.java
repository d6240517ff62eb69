package unnamed;

import java.io.IOException;

/**
 * protobuf-lite Schema of a message class: mergeFrom merges bytes into a message, makeImmutable makes it immutable.
 */
public interface Schema {
    /**
     * Reads data from position up to limit and merges the fields into message.
     */
    void mergeFrom(Object message, byte[] data, int position, int limit, ParseContext context) throws IOException;

    void makeImmutable(Object message);
}
