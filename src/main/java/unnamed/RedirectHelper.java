package unnamed;

import android.app.Activity;
import android.content.Intent;

import cynetro.teacherapp.school.activity.LoginActivity;

/** Sends the user back to the sign-in screen, closing the screens above it. */
public final class RedirectHelper {
    public static void goToLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so Back cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
