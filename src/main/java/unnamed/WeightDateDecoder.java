/*
 * Turns an 84-bit field into bracketed text: a GTIN-14 read from bit 8, then a weight read from 20
 * bits at bit 48. An optional date follows, read from 16 bits at bit 68 and written as YYMMDD
 * after the suffix label. The base class calls the two overrides to split the weight value.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class WeightDateDecoder extends BaseWeightDecoder {

    public final String prefix;
    public final String suffix;

    public WeightDateDecoder(BitArray bits, String prefix, String suffix) {
        super(bits);
        this.suffix = suffix;
        this.prefix = prefix;
    }

    @Override
    public final int stripPrefixValue(int value) {
        // Keeps the low five digits as the weight; for example, 312345 becomes 12345.
        return value % 100000;
    }

    @Override
    public final void appendPrefix(int value, StringBuilder builder) {
        builder.append('(');
        builder.append(prefix);
        // The digits above the low five go inside the label, so 312345 writes "(" + prefix + "3)".
        builder.append(value / 100000);
        builder.append(')');
    }

    @Override
    public final String format() throws NotFoundException {
        // Any other bit length throws NotFoundException.
        if (((BitArray) host).getSize() == 84) {
            StringBuilder builder = new StringBuilder();
            appendGtin14(8, builder);
            appendWeightCode(builder, 48, 20);
            int packedDate = LoadTask.sampleAt(68, 16, (BitArray) ((LoadTask) target).source);
            // The value packs (year * 12 + month - 1) * 32 + day; 38400 means no date.
            if (packedDate != 38400) {
                builder.append('(');
                builder.append(suffix);
                builder.append(')');
                // For example, 6161 gives day 17 and 192 months, so month 1 and year 16, which
                // prints as 160117.
                int day = packedDate % 32;
                int months = packedDate / 32;
                int month = months % 12 + 1;
                int year = months / 12;
                // Each part is padded to two digits, so year 5 prints as 05.
                if (year / 10 == 0) {
                    builder.append('0');
                }

                builder.append(year);
                if (month / 10 == 0) {
                    builder.append('0');
                }

                builder.append(month);
                if (day / 10 == 0) {
                    builder.append('0');
                }

                builder.append(day);
            }

            return builder.toString();
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }

}
