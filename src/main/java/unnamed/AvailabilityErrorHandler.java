package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class AvailabilityErrorHandler extends BaseHandler {
    public final PlayServicesAvailability availability;
    public final Context context;

    public AvailabilityErrorHandler(PlayServicesAvailability availability, Context context) {
        // Uses the current thread's looper, or the main looper if this thread has none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.availability = availability;
        // Keeps the application context, so no activity is held alive by this handler.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i == 1) {
            int i2 = PlayServicesInfo.versionCode;
            PlayServicesAvailability availability = this.availability;
            Context context = this.context;
            int status = availability.availabilityStatus(context, i2);
            // Only these status codes lead to a notification that offers a fix.
            if (status == 1 || status == 2 || status == 3 || status == 9) {
                Intent intent = availability.errorResolutionIntent(status, context, "n");
                // The flags combine FLAG_IMMUTABLE with FLAG_UPDATE_CURRENT.
                PendingIntent pendingIntent = intent == null ? null : PendingIntent.getActivity(context, 0, intent, 201326592);
                availability.showErrorNotification(context, status, pendingIntent);
            }
        } else {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + i);
        }
    }
}
