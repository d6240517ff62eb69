/*
 * Position mapper for a stream that cannot seek: every position maps to 0, the end position is -1
 * and the average rate is reported as unset. The constructor value goes to SeekMap.Unseekable.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.extractor.SeekMap;

public final class EmptyPositionMapper extends SeekMap.Unseekable implements PositionMapper {
    public EmptyPositionMapper(long value) {
        super(value);
    }

    @Override
    public final long mapPosition(long position) {
        return 0;
    }

    @Override
    public final long endPosition() {
        return -1L;
    }

    @Override
    public final int averageRate() {
        return C.RATE_UNSET_INT;
    }
}
