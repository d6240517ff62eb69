/*
 * Builds a fixed image-analysis option set once, at class load: a 640x480 target size, priority 1,
 * rotation 0, a size-selection rule using the default sizes with mode 1, and the SDR range
 * profile. The options are then snapshotted into the shared config.
 */
package unnamed;

import android.util.Size;

public final class CameraAnalysisConfig {
    public static final AnalysisOptions config;

    static {
        OptionsBuilder builder = new OptionsBuilder(2);
        MutableOptions options = builder.options;
        options.put(OutputKeys.TARGET_SIZE, new Size(640, 480));

        options.put(UseCaseKeys.PRIORITY, 1);
        options.put(OutputKeys.ROTATION, 0);
        SizeRule sizeRule = new SizeRule();
        sizeRule.size = StandardSizes.DEFAULT_SIZE;
        sizeRule.mode = 1;
        options.put(OutputKeys.SIZE_SELECTION, new SizeSelection(RatioSelector.DEFAULT, sizeRule));
        RangeProfile range = RangeProfile.SDR;
        RangeProfile requested = range;
        // requested is the same SDR profile, so this check passes here.
        if (!range.equals(requested)) {
            throw new UnsupportedOperationException("ImageAnalysis currently only supports SDR");
        }
        options.put(InputKeys.RANGE_PROFILE, requested);
        config = new AnalysisOptions(OptionSnapshot.copyOf(options));

    }
}
