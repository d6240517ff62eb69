/*
 * An ObjectEncoder whose encode always throws the exception ReflectionUtil.createException builds
 * for the value, so any value routed to it fails to encode. A shared INSTANCE is provided, and
 * loading the class runs a registration step.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;

public final class ErrorThrower implements ObjectEncoder {

    public static final ErrorThrower INSTANCE = new ErrorThrower();

    // Chains tags 1 through 6 on RegisteredType and registers the result.
    static {
        ReflectionUtil.register(ReflectionUtil.tagType(RegisteredType.class,
                ReflectionUtil.tagIndex(ReflectionUtil.tagType(RegisteredType.class,
                ReflectionUtil.tagIndex(ReflectionUtil.tagType(RegisteredType.class,
                ReflectionUtil.tagIndex(ReflectionUtil.tagType(RegisteredType.class,
                ReflectionUtil.tagIndex(ReflectionUtil.tagType(RegisteredType.class,
                ReflectionUtil.tagIndex(ReflectionUtil.tagType(RegisteredType.class,
                        new IndexTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    /**
     * Never returns normally, and the second argument is ignored.
     */
    @Override
    public final void encode(Object t, Object u) {
        throw ReflectionUtil.createException(t);
    }

}
