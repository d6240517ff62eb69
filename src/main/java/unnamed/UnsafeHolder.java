package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/**
 * The sun.misc.Unsafe instance that compiled library code reads and writes fields through.
 */
public final class UnsafeHolder {
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
