package unnamed;

import com.google.mlkit.vision.face.Face;

/** Library-internal (ML Kit): the per-face part of a face-detection log; the kind says which. */
public final class StatsBuilder {
    public final int kind;
    /**
     * The count starts at 0, and face and stats start at null until filled in.
     */
    public int count;
    public Face face;
    public Stats stats;

    public StatsBuilder(int kind) {
        this.kind = kind;
    }
}
