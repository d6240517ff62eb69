/*
 * A closeable source that reads into an okio Buffer at a given position and exposes a buffer view.
 */
package unnamed;

import java.io.Closeable;

import okio.Buffer;

public interface ClosableSource extends Closeable {

    long readAt(long position, Buffer sink);

    BufferView openBuffer();

}
