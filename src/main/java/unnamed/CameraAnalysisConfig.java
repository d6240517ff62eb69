package unnamed;

import android.util.Size;

/**
 * Fixed ImageAnalysis defaults built once when the class loads: 640x480 target, rotation 0,
 * priority 1, SDR range.
 */
public final class CameraAnalysisConfig {
    public static final AnalysisOptions config;

    static {
        OptionsBuilder builder = new OptionsBuilder(2);
        Size size = new Size(640, 480);
        OptionKey sizeKey = OutputKeys.TARGET_SIZE;
        MutableOptions options = builder.options;
        options.put(sizeKey, size);

        OptionKey rotationKey = OutputKeys.ROTATION;

        options.put(UseCaseKeys.PRIORITY, 1);
        options.put(rotationKey, 0);
        OptionKey selectionKey = OutputKeys.SIZE_SELECTION;
        RatioSelector ratio = RatioSelector.DEFAULT;
        SizeRule sizeRule = new SizeRule();
        Size defaultSize = StandardSizes.DEFAULT_SIZE;
        sizeRule.size = defaultSize;
        // The mode pairs with the default size to form the fallback size rule; the ratio comes
        // from RatioSelector.DEFAULT.
        sizeRule.mode = 1;
        SizeSelection selection = new SizeSelection(ratio, sizeRule);
        options.put(selectionKey, selection);
        RangeProfile range = RangeProfile.SDR;
        // Requested equals range here, so this check cannot throw; it only rejects a non-SDR
        // profile if requested is changed.
        RangeProfile requested = range;
        if (!range.equals(requested)) {
            throw new UnsupportedOperationException("ImageAnalysis currently only supports SDR");
        }
        OptionKey rangeKey = InputKeys.RANGE_PROFILE;
        options.put(rangeKey, requested);
        // The snapshot is taken after every put, so later changes to options do not reach config.
        config = new AnalysisOptions(OptionSnapshot.copyOf(options));

    }
}
