package unnamed;

/**
 * Library-internal: closes a processor's output when asked to (kind 1 SurfaceProcessor, kind 2
 * DualSurfaceProcessor).
 */
public final class SurfaceOutputCallback implements ValueConsumer {
    public final Object processor;
    public final SurfaceOutput output;
    public final int kind;

    public SurfaceOutputCallback(Object processor, SurfaceOutput output, int kind) {
        this.processor = processor;
        this.output = output;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        // Every event closes the output, whatever the kind or processor; the event value is
        // ignored.
        output.close();
    }
}
