/*
 * Supplies, through the javax.inject Provider contract, a newly created single-thread executor on
 * every get call; INSTANCE is one shared factory.
 */
package unnamed;

import java.util.concurrent.Executors;

import javax.inject.Provider;

/** Library-internal (datatransport): provides the runtime's single-thread executor. */
public final class ExecutorFactory implements Provider {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
