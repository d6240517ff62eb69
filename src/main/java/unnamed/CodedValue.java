package unnamed;

/**
 * Library-internal (ZXing): a decoded piece of an RSS expanded code and the bit position after it
 * (DecodedObject); the kind says which piece.
 */
public abstract class CodedValue {
    public final int newPosition;
    public final int kind;

    /**
     * newPosition is the bit position just after this piece, where decoding carries on.
     */
    public CodedValue(int newPosition, int kind) {
        this.newPosition = newPosition;
        this.kind = kind;
    }
}
