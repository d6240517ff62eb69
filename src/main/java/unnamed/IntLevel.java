/*
 * Immutable int wrapper with four shared instances holding 0 to 3; the public constructor still
 * allows other values and separate instances.
 */
package unnamed;

public final class IntLevel {

    public final int value;

    public IntLevel(int value) {
    this.value = value;
}

    public static final IntLevel LEVEL_ZERO = new IntLevel(0);
    public static final IntLevel LEVEL_ONE = new IntLevel(1);
    public static final IntLevel LEVEL_TWO = new IntLevel(2);
    public static final IntLevel LEVEL_THREE = new IntLevel(3);

}
