/*
 * Robolectric tests of ApiRequest against the local test server, with teacher 101 signed in. Each
 * test sends one GET through a shared listener and waits until that listener has stored a reply.
 * Successes store the body, and errors store the message prefixed with "error: ", so every test
 * asserts on a single string. The tests cover a JSON reply carrying the teacher's id, a 404
 * reported as a server error, and an expired token that empties the stored session and saved
 * accounts and starts LoginActivity with the task cleared.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cynetro.teacherapp.school.activity.LoginActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiRequest;
import unnamed.SessionStore;
import unnamed.ReplyListener;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String reply;

    private final ReplyListener listener = new ReplyListener() {
        @Override
        public void onSuccess(String response) {
            reply = response;
        }

        @Override
        public void onError(String message) {
            reply = "error: " + message;
        }
    };

    @Before
    public void signIn() {
        TestApp.server();
        TestApp.signIn("101");
    }

    private void get(String path) {
        // The URL is the app's website_url string resource followed by the path.
        new ApiRequest(app, 5).send(app.getString(R.string.website_url) + path, listener);
        // Blocks until reply is non-null. JUnit makes a new instance for each test, so reply
        // starts null in every test.
        TestApp.waitFor(() -> reply != null);
    }

    @Test
    public void getsTheTeacherDataOverHttpsWithTheSessionToken() throws Exception {
        get("/api/teacher/get/get-teacher-data.php");
        assertEquals("101", new org.json.JSONObject(reply).getJSONObject("data").getJSONObject("teacher").getString("teacher_id"));
    }

    @Test
    public void aFailedStatusIsReportedAsServerError() {
        get("/api/teacher/get/no-such-endpoint.php");
        assertEquals("error: Server Error: 404", reply);
    }

    @Test
    public void anExpiredSessionIsClearedAndOpensSignIn() {
        // The token is expired only on the server side, so the request still goes out with it, and
        // the clearing seen afterwards comes from the app's handling of the server's answer.
        stubserver.SchoolServer.expireToken(new SessionStore(app).accessToken());
        get("/api/teacher/get/get-teacher-data.php");
        assertEquals("", new SessionStore(app).accessToken());
        assertTrue(new SessionStore(app).getSavedAccounts().isEmpty());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
