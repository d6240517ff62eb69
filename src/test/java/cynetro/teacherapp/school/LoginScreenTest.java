/*
 * Robolectric tests of the sign-in screen's first state. With TestApp reporting a network, the
 * phone step is visible and the OTP step is gone. Without one, setup leaves a dialog showing "No
 * internet connection". Each test sets the network flag before building the activity, because the
 * dialog is read straight after setup() with no wait.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import cynetro.teacherapp.school.activity.LoginActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    @Test
    public void startsOnThePhoneStep() {
        TestApp.network(true);
        // setup() runs the activity through create, start and resume, so the visibilities read
        // below are those of a freshly resumed screen.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.phoneStepGroup).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.otpStepGroup).getVisibility());
    }

    @Test
    public void offlineShowsTheNoInternetDialog() {
        TestApp.network(false);
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestApp.texts(dialog.getWindow().getDecorView()).contains("No internet connection"));
    }
}
