/*
 * Resets the instance's ItemBuffer: clear reads the buffer's count and items, throws
 * ReflectionUtil.unsupportedException for the first item whenever count is positive, and otherwise
 * sets count to zero.
 */
package unnamed;

public class ArrayClearer extends ClearerBase {
    public static final ObjectPool pool = new ObjectPool(12);
    public final ItemBuffer buffer = new ItemBuffer();

    public ArrayClearer() {
    }

    @Override
    public final void clear() {
        ItemBuffer buffer = this.buffer;
        int count = buffer.count;
        Object[] items = buffer.items;
        if(count > 0) {
            throw ReflectionUtil.unsupportedException(items[0]);
        }

        int index;
        for(index = 0; index < count; ++index) {
            items[index] = null;
        }

        buffer.count = 0;
    }
}
