package unnamed;

import java.io.IOException;

/**
 * A homework send job: builds the request that is then delivered (TaskRunnable2 kind 21).
 */
public interface DataSupplier {
    /**
     * Building the request may throw IOException.
     */
    ResponseData fetch() throws IOException;
}
