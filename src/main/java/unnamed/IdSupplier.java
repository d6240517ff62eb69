package unnamed;

import android.util.Base64;

/** Supplies a new random session id on each get (kind 0): 12 random bytes in URL-safe Base64. */
public final class IdSupplier {
    public final int kind;

    public IdSupplier(int kind) {
        this.kind = kind;
    }

    public Object get() {
        // 12 bytes are 96 bits, which encode to exactly 16 Base64 characters with no padding.
        // NO_WRAP keeps newlines out of the id.
        byte[] bytes = new byte[12];
        RequestTracker.RANDOM.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
