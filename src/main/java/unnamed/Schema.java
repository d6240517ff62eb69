package unnamed;

import java.io.IOException;

/**
 * protobuf-lite Schema of a message class: g merges bytes into a message, a makes it immutable.
 */
public interface Schema {
    void g(Object message, byte[] data, int position, int limit, ParseContext context) throws IOException;

    void a(Object message);
}
