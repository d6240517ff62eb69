package unnamed;

/**
 * Library-internal: a surface processor's listener of an input request's transformation info
 * (kind 5). The renderer's input format is the library's own, so the stand-in keeps nothing.
 */
public final class TransformationInfoListener implements ValueConsumer {
    public final SurfaceProcessor processor;
    public final SurfaceRequest request;
    public final int kind;

    public TransformationInfoListener(SurfaceProcessor processor, SurfaceRequest request, int kind) {
        this.processor = processor;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void accept(Object transformationInfo) {
    }
}
