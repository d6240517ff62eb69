package unnamed;

import javax.inject.Provider;

/** Library-internal (datatransport): the providers a part of the runtime is made from; the kind says which. */
public final class CollectionDependency {
    public final int kind;
    public Provider executorProvider;
    public Provider contextProvider;
    /**
     * Unlike the other providers this one is a plain Object. All of them stay null until set.
     */
    public Object packageNameProvider;
    public Provider monitoringClientProvider;
    public Provider clientProvider;

    public CollectionDependency(int kind) {
        this.kind = kind;
    }
}
