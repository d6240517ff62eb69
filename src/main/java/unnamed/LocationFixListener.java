package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Waits for one fresh location fix for a self-attendance step. The first fix while this listener
 * is still the screen's current one stops the updates and is handed on as JSON: latitude,
 * longitude, accuracy_m (when known), provider, fix_time (ms since the epoch), mock. The school
 * server decides whether it is precise and close enough.
 */
public final class LocationFixListener implements LocationListener {
    public final SelfAttendanceActivity activity;
    public final Consumer consumer;

    public LocationFixListener(SelfAttendanceActivity activity, Consumer consumer) {
        this.activity = activity;
        this.consumer = consumer;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A listener that is no longer the screen's current one ignores late fixes, so an old
        // request cannot complete a newer step.
        if (activity.locationListener != this) return;
        // Updates stop at the first fix, because the wait is for one fix only.
        activity.stopLocationUpdates();
        // Elapsed realtime rather than the wall clock, so changes to the clock do not affect the
        // recorded time.
        activity.lastLocationFix = SystemClock.elapsedRealtime();
        JSONObject fix = new JSONObject();
        try {
            fix.put("latitude", location.getLatitude());
            fix.put("longitude", location.getLongitude());
            if (location.hasAccuracy()) fix.put("accuracy_m", location.getAccuracy());
            fix.put("provider", location.getProvider());
            // fix_time is the fix's own time, which can be earlier than now for a fix that was
            // cached.
            fix.put("fix_time", location.getTime());
            // isMock exists only from API 31 (S); older versions use isFromMockProvider.
            fix.put("mock", Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? location.isMock() : location.isFromMockProvider());
        } catch (JSONException ignored) {
            // Only non-finite numbers are refused, and a fix has none.
        }
        consumer.accept(fix);
    }

    // Abstract before API 30: a provider's status and on/off changes don't end the wait.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
