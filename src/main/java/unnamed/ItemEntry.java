package unnamed;

import java.util.AbstractMap;

/** Library-internal (Guava): the key and value in one slot of a compact map. */
public final class ItemEntry extends AbstractMap.SimpleEntry {
    public ItemEntry(ItemSource source, int position) {
        // Takes the slot's key and value now; later writes to the map's arrays do not reach this
        // entry.
        super(source.keyArray()[position], source.valueArray()[position]);
    }
}
