package unnamed;

/** Library-internal (Glide): gives the source's value, got once on first use (GlideSuppliers.memorize). */
public final class CachedSupplier {
    public final ValueProvider source;
    public Object value;

    public CachedSupplier(ValueProvider source) {
        this.source = source;
    }

    public synchronized Object get() {
        // A null result is not kept, so the source is asked again next call.
        if (value == null) {
            value = source.get();
        }
        return value;
    }
}
