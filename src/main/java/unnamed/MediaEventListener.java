package unnamed;

import java.io.IOException;

/** Listener for the loads of a media source. */
public interface MediaEventListener {
    /**
     * Called when a load fails; wasCanceled tells a cancel from a failure.
     */
    void onLoadError(int windowIndex, Object periodId, MediaLoadData loadData, MediaPeriodIdentifier mediaPeriodId,
            IOException error, boolean wasCanceled);
}
