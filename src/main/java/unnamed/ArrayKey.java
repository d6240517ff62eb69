/*
 * Poolable lookup key that identifies arrays by element count and array class. Equality and
 * hashing both use these two fields, and offer hands the key back to the pool that owns it.
 */
package unnamed;

public final class ArrayKey implements Recyclable {
    public int size;
    public Class arrayClass;
    public final KeyPool pool;

    public ArrayKey(KeyPool pool) {
        this.pool = pool;
    }

    @Override
    public final void offer() {
        pool.release(this);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ArrayKey)) return false;
        ArrayKey other = (ArrayKey) o;
        return size == other.size && arrayClass == other.arrayClass;
    }

    @Override
    public final int hashCode() {
        // A null class hashes to size times 31, so size 4 gives 124.
        return arrayClass != null ? arrayClass.hashCode() + size * 31 : size * 31;
    }

    @Override
    public final String toString() {
        return "Key{size=" + size + "array=" + arrayClass + "}";
    }
}
