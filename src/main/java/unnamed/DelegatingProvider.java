/*
 * An InstanceProvider that computes its result on each get call from a stored target and callback,
 * with kind choosing how.
 */
package unnamed;

public final class DelegatingProvider implements InstanceProvider {
    public final int kind;
    public final Object target;
    public final OutputCallback scope;

    public DelegatingProvider(Object obj, DefaultOutputCallback outputCallback, int i) {
        this.kind = i;
        this.target = obj;
        this.scope = outputCallback;
    }

    @Override
    public final Object get() {
        int sw = this.kind;
        OutputCallback outputCallback = this.scope;
        Object obj = this.target;
        // Kinds 0, 1 and 2 share one path: the target is cast to Class and passed to
        // ProviderHelper.createFor. Any other kind needs an ImageViewerConfig target and returns a
        // new ConfigTargetHandle around its target field. A target of the wrong type throws
        // ClassCastException.
        switch (sw) {
            case 0:
                return ProviderHelper.createFor((Class) obj, outputCallback);
            case 1:
                return ProviderHelper.createFor((Class) obj, outputCallback);
            case 2:
                return ProviderHelper.createFor((Class) obj, outputCallback);
            default:
                ImageViewerConfig fastScrollerConfig = (ImageViewerConfig) obj;
                return new ConfigTargetHandle(
                        outputCallback,
                        (ConfigTarget) fastScrollerConfig.target);
        }
    }
}
