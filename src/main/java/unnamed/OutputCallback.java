package unnamed;

/**
 * Library callback type: a video sink's frame releaser gets one whose owner is the sink, and
 * DelegatingProvider keeps one as the scope of what it provides.
 */
public class OutputCallback {
    public Object owner;

    /**
     * Leaves owner null until it is assigned.
     */
    public OutputCallback() {
    }

    public OutputCallback(Object owner) {
        this.owner = owner;
    }
}
