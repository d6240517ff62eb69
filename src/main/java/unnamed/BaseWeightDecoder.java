package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/** Library-internal (ZXing): an RSS expanded decoder of a GTIN with a weight (AI01weightDecoder). */
public abstract class BaseWeightDecoder extends Gs1Encoder {
    public BaseWeightDecoder(BitArray information) {
        super(information);
    }

    public abstract int stripPrefixValue(int weight);

    public abstract void appendPrefix(int weight, StringBuilder builder);

    public abstract String format() throws NotFoundException;

    /** Appends the weight of size bits read at position: its prefix, then the rest as six digits. */
    public final void appendWeightCode(StringBuilder builder, int position, int size) {
        // The prefix is chosen from the full value, and only then stripped off.
        int original = LoadTask.sampleAt(position, size, (BitArray) ((LoadTask) target).source);
        appendPrefix(original, builder);
        int weight = stripPrefixValue(original);
        int divisor = 100000;
        // Pads to six digits: 1234 fails the checks at 100000 and 10000, giving 001234; 0 gives
        // 000000; 100000 or more gets no padding.
        for (int i = 0; i < 5; i++) {
            if (weight / divisor == 0) {
                builder.append('0');
            }
            divisor /= 10;
        }
        builder.append(weight);
    }
}
