package unnamed;

import java.io.File;

/**
 * Told how a file task ended: the file it produced, or that it failed.
 */
public interface FileTaskHost {
    void onFileReady(File file);

    /**
     * No cause is passed on failure.
     */
    void onFailed();
}
