package unnamed;

import java.io.File;

/** A homework media cell's download state: not downloaded, downloading (percent), or ready to play. */
public interface ProgressListener {
    void showDownloadIcon();

    /**
     * Download progress in percent while downloading.
     */
    void setProgress(int progress);

    void showPlayIcon(File file);
}
