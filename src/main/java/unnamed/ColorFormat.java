/*
 * Enumerates three color format values with no fields or methods.
 */
package unnamed;

public enum ColorFormat {
    UNKNOWN,
    DEFAULT,
    YUV
}
