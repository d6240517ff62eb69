package unnamed;

import java.io.Closeable;

/**
 * readAt is given the position explicitly on every call. Close the source after use.
 */
public interface ClosableSource extends Closeable {

    long readAt(long position, ByteSink sink);

    BufferView openBuffer();

}
