package unnamed;

import java.util.concurrent.Executor;

/**
 * Library-internal: CameraX's GL thread executor.
 */
public interface GlExecutor extends Executor {
}
