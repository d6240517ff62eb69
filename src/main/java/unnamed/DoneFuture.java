package unnamed;

/** A future already done with its value (CameraX's ImmediateFuture); NULL_FUTURE holds null. */
public final class DoneFuture {
    /**
     * Kind 0 with a null value. It can be shared because its fields are final.
     */
    public static final DoneFuture NULL_FUTURE = new DoneFuture(0, null);

    public final int kind;
    public final Object value;

    public DoneFuture(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
