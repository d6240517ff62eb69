package unnamed;

import android.util.Property;

/** A named animation property; the kind says which object and value it stands for. */
public final class TaggedProperty extends Property {
    public final int kind;

    public TaggedProperty(int kind, Class type, String name) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(Object object) {
        // get returns null for every kind. set is not overridden, so Property's default applies.
        return null;
    }
}
