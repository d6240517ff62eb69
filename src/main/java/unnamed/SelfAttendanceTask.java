package unnamed;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;

/**
 * The self-attendance screen's delayed and teardown tasks, by kind: 0 releases captured frames on
 * the camera executor after the screen is destroyed (after any analysis still queued there); 1 is
 * the 25 s location timeout; 2 is the 110 s capture timeout. A timeout that has been replaced or
 * removed does nothing.
 */
public final class SelfAttendanceTask implements Runnable {
    public final SelfAttendanceActivity activity;
    public final int kind;

    public SelfAttendanceTask(SelfAttendanceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        SelfAttendanceActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Posted on the camera executor, so it runs after any analysis already queued
                // there.
                activity.recycleFrames();
                return;
            case 1:
                // A timeout that was replaced or cleared no longer matches the activity's field,
                // so it does nothing.
                if (activity.locationTimeout != this) return;
                // A reply still on its way for this check is dropped.
                activity.requestId++;
                // The same teardown as the capture timeout; only the message differs.
                activity.stopLocationUpdates();
                activity.setLoading(false);
                activity.resetCapture();
                activity.recycleFrames();
                activity.showMessage("No precise location was found in time. Turn on location, move into the open and try again. Attendance was not saved.", true);
                return;
            default:
                // The same identity check as the location timeout, against captureTimeout.
                if (activity.captureTimeout != this) return;
                // Bumping requestId drops any reply still pending, as for the location timeout.
                activity.requestId++;
                activity.stopLocationUpdates();
                activity.setLoading(false);
                activity.resetCapture();
                activity.recycleFrames();
                activity.showMessage("The camera check timed out. Attendance was not saved. Start again.", true);
        }
    }
}
