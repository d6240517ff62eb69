package unnamed;

import java.util.UUID;

/** Library-internal (media3): the default DRM scheme id (C.UUID_NIL). */
public final class SchemeIds {
    /**
     * Created once and shared by every user; UUID is immutable.
     */
    public static final UUID defaultScheme = new UUID(0L, 0L);
}
