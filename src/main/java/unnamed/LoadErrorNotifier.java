/*
 * Captures the arguments of one load error so they can be replayed to a listener later. accept
 * casts its argument to MediaEventListener and calls onLoadError. It passes the window index and
 * period id from the stored LoadEventInfo, plus the load data, period id, error and cancel flag
 * captured at construction.
 */
package unnamed;

import java.io.IOException;

public final class LoadErrorNotifier implements ValueConsumer {

    public final LoadEventInfo eventInfo;
    public final MediaLoadData loadData;
    public final MediaPeriodIdentifier mediaPeriodId;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorNotifier(
            LoadEventInfo eventInfo,
            MediaLoadData loadData,
            MediaPeriodIdentifier mediaPeriodId,
            IOException error,
            boolean wasCanceled) {
        this.eventInfo = eventInfo;
        this.loadData = loadData;
        this.mediaPeriodId = mediaPeriodId;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void accept(Object listenerObj) {
        // A listener of any other type makes this cast throw ClassCastException.
        MediaEventListener listener = (MediaEventListener) listenerObj;
        LoadEventInfo eventInfo = this.eventInfo;
        listener.onLoadError(
                eventInfo.windowIndex, eventInfo.periodId, this.loadData, this.mediaPeriodId, this.error, this.wasCanceled);
    }
}
