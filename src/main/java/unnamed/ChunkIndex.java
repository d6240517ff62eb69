/*
 * Seek map over a fixed list of chunks held as parallel arrays (sizes, byte offsets, start times,
 * durations), all indexed by chunk number. A seek looks up the chunk at or before the requested
 * time and returns its offset, adding the next chunk when the time falls inside the found one. The
 * index always reports itself seekable.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

import java.util.Arrays;

public final class ChunkIndex implements SeekMap {
    public final long durationUs;
    public final int length;
    public final int[] sizes;
    public final long[] durationsUs;
    public final long[] offsets;
    public final long[] timesUs;

    public ChunkIndex(int[] iArr, long[] jArr, long[] jArr2, long[] jArr3) {
        this.sizes = iArr;
        this.offsets = jArr;
        this.durationsUs = jArr2;
        this.timesUs = jArr3;
        // The chunk count comes from the sizes array, so the other three arrays are read with the
        // same indices and must be at least as long.
        int length = iArr.length;
        this.length = length;
        // Total duration is the last chunk's start plus its duration, e.g. times [0, 2000000] and
        // durations [2000000, 1500000] give 3500000; an empty index reports 0.
        if (length > 0) {
            int i = length - 1;
            this.durationUs = jArr2[i] + jArr3[i];
        } else {
            this.durationUs = 0L;
        }
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long j) {
        int binarySearchFloor = Formatter.binarySearchFloor(this.timesUs, j, true);
        long timeUs = this.timesUs[binarySearchFloor];
        SeekPoint seekPoint = new SeekPoint(timeUs, this.offsets[binarySearchFloor]);
        // A second, later seek point is offered only when the found chunk starts strictly before
        // the target and a following chunk exists; an exact hit or the last chunk returns the same
        // point twice.
        if (timeUs < j && binarySearchFloor != this.length - 1) {
            int i = binarySearchFloor + 1;
            return new SeekPoints(seekPoint, new SeekPoint(this.timesUs[i], this.offsets[i]));
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    public String toString() {
        int i = this.length;
        String arrays = Arrays.toString(this.sizes);
        String arrays2 = Arrays.toString(this.offsets);
        String arrays3 = Arrays.toString(this.timesUs);
        String arrays4 = Arrays.toString(this.durationsUs);
        // The extra 71 chars cover the 60 literal characters appended below plus up to 11 for the
        // int length, so the builder need not grow.
        StringBuilder sb = new StringBuilder(arrays4.length() + arrays3.length() + arrays2.length() + arrays.length() + 71);
        sb.append("ChunkIndex(length=");
        sb.append(i);
        sb.append(", sizes=");
        sb.append(arrays);
        sb.append(", offsets=");
        sb.append(arrays2);
        sb.append(", timeUs=");
        sb.append(arrays3);
        sb.append(", durationsUs=");
        sb.append(arrays4);
        sb.append(")");
        return sb.toString();
    }
}
