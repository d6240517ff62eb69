/*
 * A Handler that reacts to message code 1 by checking again whether Google Play services is usable
 * and, for a missing, outdated, disabled or invalid service, shows the library's error
 * notification. Any other message code is only logged as a warning. The handler runs on the looper
 * of the constructing thread, or on the main looper when that thread has none.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class AvailabilityErrorHandler extends BaseHandler {
    public final GoogleApiAvailability availability;
    public final Context context;

    public AvailabilityErrorHandler(GoogleApiAvailability availability, Context context) {
        // Looper.myLooper is null on a thread without a looper, and passing null to a Handler
        // fails, so the main looper is used instead.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.availability = availability;
        // Only the application context is kept, so the handler does not keep a shorter-lived
        // context such as an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i == 1) {
            GoogleApiAvailability availability = this.availability;
            Context context = this.context;
            int status = availability.isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            // Only these four statuses trigger a notification; success and every other status are
            // ignored.
            if (status == ConnectionResult.SERVICE_MISSING || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                    || status == ConnectionResult.SERVICE_DISABLED || status == ConnectionResult.SERVICE_INVALID) {
                Intent intent = availability.getErrorResolutionIntent(context, status, "n");
                PendingIntent pendingIntent = intent == null ? null : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                availability.showErrorNotification(context, status); // the form taking pendingIntent is private to GoogleApiAvailability
            }
        } else {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + i);
        }
    }
}
