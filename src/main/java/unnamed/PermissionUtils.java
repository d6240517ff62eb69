/*
 * Answers two questions about notifications: whether the app's notifications are currently
 * allowed, and whether the runtime permission to post them is granted.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/** Checks of the app's notification permission. */
public final class PermissionUtils {
    public static boolean areNotificationsEnabled(Context context) {
        // Asks the notification manager whether the user has blocked the app's notifications; true
        // means they may be shown.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Before Android 13 notifications need no runtime permission. */
    public static boolean hasPostNotificationsPermission(Context context) {
        // Short-circuits, so the permission check runs only on Android 13 and later.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }
}
