/*
 * A value key compared by its width and height fields. The constructor accepts a DeviceInfo
 * builder but sets both fields to 0.
 */
package unnamed;

import androidx.media3.common.DeviceInfo;

public final class PairKey {

  public static final int DEFAULT_VALUE;

  public final int width;
  public final int height;

  static {
    // The class initializer also calls Formatter.toKeyString for 0 through 3 and discards the
    // results.
    DEFAULT_VALUE = 0;
    Formatter.toKeyString(0);
    Formatter.toKeyString(1);
    Formatter.toKeyString(2);
    Formatter.toKeyString(3);
  }

  public PairKey(DeviceInfo.Builder params) {
    width = 0;
    height = 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof PairKey) {
        PairKey other = (PairKey) o;
        if (width == other.width && height == other.height) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal keys hash alike. For width 0 and height 0 the
    // result is 16337 * 31 * 31 = 15699857.
    return ((16337 + width) * 31 + height) * 31;
  }
}
