package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/** Library-internal (Glide): keeps up to 20 released keys for reuse (BaseKeyPool). */
public class KeyPool {
    public final Queue keys = new ArrayDeque();

    public void release(ArrayKey key) {
        // Caps the pool at 20 keys; a key released while the pool is full is dropped.
        if (keys.size() < 20) {
            keys.offer(key);
        }
    }
}
