package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Whether the app holds a runtime permission (PackageManager.PERMISSION_GRANTED or DENIED). */
public final class PermissionUtil {

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
