/*
 * Keeps each class in at most one of two encoder maps. String, Boolean and Date start in
 * valueEncoders with built-in encoders, while register moves a class into objectEncoders. register
 * returns this so calls can be chained.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry  implements EncoderConfig {

    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final MapEntryEncoder fieldNamingPolicy = MapEntryEncoder.ENCODER_ZERO;
    public boolean serializeNulls = false;

    public TypeAdapterRegistry() {
        this.valueEncoders.put(String.class, BuiltinEncoders.STRING);
        // Each put is paired with a remove from the other map, so a class never has encoders in
        // both maps.
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, BuiltinEncoders.BOOLEAN);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateAdapter);
        this.objectEncoders.remove(Date.class);
    }



    public static final DateEncoder dateAdapter = new DateEncoder();

    @Override
    public final EncoderConfig register(Class cls, ValueEncoder encoder) {
        this.objectEncoders.put(cls, encoder);
        this.valueEncoders.remove(cls);
        return this;
    }

}
