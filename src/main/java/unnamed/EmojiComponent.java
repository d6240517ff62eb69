package unnamed;

import javax.inject.Provider;

/** Library-internal (datatransport): the runtime's component graph and its providers. */
public final class EmojiComponent {
    /**
     * These fields stay null until the component graph assigns them.
     */
    public Provider executorProvider;
    public ContextHolder contextHolder;
    public Provider contextProvider;
    public Provider monitoringClientProvider;
    public Provider schedulerProvider;
}
