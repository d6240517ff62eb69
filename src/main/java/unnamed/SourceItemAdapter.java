/*
 * Iterator adapter over an ItemSource, where mode decides what each index yields: 0 gives the key,
 * 1 gives an ItemEntry for that position, and any other value gives the value.
 */
package unnamed;

public final class SourceItemAdapter extends IndexedIterator {
    public final int mode;
    public final ItemSource source;

    @Override
    public final Object itemAt(int position) {
        switch (this.mode) {
            default: {
                // position is used directly as the array index, so an out-of-range index throws
                // ArrayIndexOutOfBoundsException.
                return this.source.valueArray()[position];
            }
            case 1: {
                return new ItemEntry(this.source, position);
            }
            // Case 0 falls out of the switch to the key lookup below.
            case 0:
        }
        return this.source.keyArray()[position];
    }

    public SourceItemAdapter(ItemSource owner, int n) {
        super(owner);
        this.mode = n;
        this.source = owner;
    }
}
