/*
 * Declares a per-class lookup of RawMessageInfo plus a presence check.
 */
package unnamed;

public interface AdapterLookup {
    RawMessageInfo getAdapter(Class<?> cls);

    boolean hasAdapter(Class<?> cls);
}
