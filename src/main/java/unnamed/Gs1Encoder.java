/*
 * Writes GS1 application identifier (01) and a 14-digit GTIN into a StringBuilder: a leading 9,
 * four three-digit groups each taken from LoadTask.sampleAt with width 10 at position plus 0, 10,
 * 20 and 30 of the target's bit source, then a check digit.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public abstract class Gs1Encoder extends ActionHandler {
    public final void appendGtin14(int position, StringBuilder builder) {
        builder.append("(01)");
        int start = builder.length();
        builder.append('9');
        appendGtin14Digits(builder, position, start);
    }

    public final void appendGtin14Digits(StringBuilder builder, int position, int start) {
        int checkDigit = 0;
        for(int group = 0; group < 4; ++group) {
            int value = LoadTask.sampleAt(group * 10 + position, 10, (BitArray) ((LoadTask) target).source);
            // Zero-pads each group to three digits, so 7 becomes 007 and 45 becomes 045.
            if(value / 100 == 0) {
                builder.append('0');
            }

            if(value / 10 == 0) {
                builder.append('0');
            }

            builder.append(value);
        }

        // Weighted mod-10 check digit over the 13 digits written since start.
        int sum = 0;
        for(int index = 0; index < 13; ++index) {
            int digit = builder.charAt(index + start) - 48;
            if((index & 1) == 0) {
                digit *= 3;
            }

            sum += digit;
        }

        // A sum of 47 gives 3; a sum ending in 0 gives 10, which leaves the digit at 0.
        int remainder = 10 - sum % 10;
        if(remainder == 10) {
        }
        else {
            checkDigit = remainder;
        }

        builder.append(checkDigit);
    }

    public Gs1Encoder(BitArray resolver) {
        super(resolver);
    }
}
