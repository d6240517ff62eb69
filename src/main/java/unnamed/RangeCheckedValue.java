/*
 * A coded value carrying two small numbers that the constructor checks on creation.
 */
package unnamed;

import com.google.zxing.FormatException;

public final class RangeCheckedValue extends CodedValue {

    public final int first;
    public final int second;

    public RangeCheckedValue(int value, int first, int second) throws FormatException {
        super(value, 2);
        // Both numbers must lie between 0 and 10 inclusive; (3, 10) passes, while (11, 0) or (-1,
        // 5) throws FormatException.
        if (first >= 0 && first <= 10 && second >= 0 && second <= 10) {
            this.first = first;
            this.second = second;
        } else {
            throw FormatException.getFormatInstance();
        }
    }

}
