package unnamed;

public abstract class StyleableIds2 {
    /**
     * The values are in ascending order. An entry's position is its index in a TypedArray read
     * with this array.
     */
    public static final int[] attributeIds = {
                16843071,
                16843072,
                2130968753,
                2130968754,
                2130968755,
                2130968757,
                2130968758,
                2130968759,
                2130968952,
                2130968953,
                2130968955,
                2130968956,
                2130968958
    };

}
