/*
 * Holds two int values, plus the last pair requested and a changed flag. When reversed is set, the
 * incoming pair is stored in swapped order.
 */
package unnamed;

public final class PairedValues {
    public int marker;
    public int counter;
    public int first;
    public int second;
    public int pendingFirst;
    public int pendingSecond;
    public boolean reversed;
    public boolean changed;

    /**
     * Integer.MIN_VALUE means leave that slot unchanged; for example, reversed with (5, MIN_VALUE)
     * sets second to 5 and keeps first, while pendingFirst and pendingSecond still record both raw
     * arguments.
     */
    public final void setValues(int left, int right) {
        pendingFirst = left;
        pendingSecond = right;
        changed = true;
        if (reversed) {
            if (right != Integer.MIN_VALUE) {
                first = right;
            }
            if (left != Integer.MIN_VALUE) {
                second = left;
            }
            return;
        }
        if (left != Integer.MIN_VALUE) {
            first = left;
        }
        if (right != Integer.MIN_VALUE) {
            second = right;
        }
    }
}
