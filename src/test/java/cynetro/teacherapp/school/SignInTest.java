/*
 * Drives the phone-number sign-in screen against the local stubserver school server. It types a
 * number, taps send, waits for the code step, then types back the code the server last issued for
 * that number. A correct code should save the teacher id and account and open MainActivity, and a
 * later LoginActivity should go straight there. A wrong code should show the error dialog and save
 * nothing, and an empty number should stop at the field error. Each test starts with a reset
 * server and a new LoginActivity.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import cynetro.teacherapp.school.activity.LoginActivity;
import cynetro.teacherapp.school.activity.MainActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String PHONE = "9876543210";
    /**
     * Used to look at started intents, shared preferences and string resources, all of which the
     * activity writes through the same application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginActivity activity;

    @Before
    public void start() {
        // Resets the seed data and sets the network online, so codes and saved accounts from an
        // earlier test cannot leak into this one.
        TestApp.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void sendCode(String phone) {
        ((TextView) activity.findViewById(R.id.phoneNumber)).setText(phone);
        activity.findViewById(R.id.sendOtpButton).performClick();
    }

    private String codeStep() {
        // The send reply arrives on another thread; waitFor pumps the main looper until the code
        // step is visible, and only then has the server issued a code.
        TestApp.waitFor(() -> activity.findViewById(R.id.otpStepGroup).getVisibility() == View.VISIBLE);
        // The empty-number test expects null here when no code was ever requested for PHONE.
        return stubserver.SchoolServer.lastCodeFor(PHONE);
    }

    private void verify(String code) {
        ((TextView) activity.findViewById(R.id.otp)).setText(code);
        activity.findViewById(R.id.verifyOtpButton).performClick();
    }

    @Test
    public void signsInWithTheCodeTheServerSentAndLaterStartsOnTheMainScreen() {
        sendCode(PHONE);
        verify(codeStep());
        assertTrue(((TextView) activity.findViewById(R.id.otpSentTo)).getText().toString().contains(PHONE));
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The test expects the seeded teacher for PHONE to be saved as id 101 in the package-named
        // preferences.
        assertEquals("101", app.getSharedPreferences(app.getPackageName(), 0).getString("teacher_id", ""));
        assertEquals(PHONE, new SessionStore(app).getSavedAccounts().get(0));

        // A second LoginActivity built after sign-in must see the saved session, finish itself at
        // once and start MainActivity instead.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeShowsTheErrorDialogAndSavesNothing() {
        sendCode(PHONE);
        // Picks a code that cannot match: if the server happened to issue 000000, then 111111 is
        // typed.
        verify("000000".equals(codeStep()) ? "111111" : "000000");
        // Waits for a showing dialog whose visible texts, collected by TestApp.texts, include the
        // verification error string.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains(app.getString(R.string.error_otp_verification)));
        assertTrue(new SessionStore(app).getSavedAccounts().isEmpty());
        // Null means no activity was started after the failed check.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anEmptyNumberShowsTheFieldErrorAndSendsNothing() {
        sendCode("");
        assertEquals(app.getString(R.string.error_phone_empty),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.phoneNumberLayout)).getError()));
        Dialog loading = ShadowDialog.getLatestDialog();
        // Either no loading dialog was ever created or it is no longer showing.
        assertTrue(loading == null || !loading.isShowing());
        assertNull(stubserver.SchoolServer.lastCodeFor(PHONE));
    }
}
