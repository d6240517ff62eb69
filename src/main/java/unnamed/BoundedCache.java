package unnamed;

import com.bumptech.glide.load.model.ModelCache;

/** Glide's ModelCache (a bounded cache of models), under the name the merged classes use. */
public class BoundedCache extends ModelCache {
    public BoundedCache(long size) {
        super(size);
    }
}
