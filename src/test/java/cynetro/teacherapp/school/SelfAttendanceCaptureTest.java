/*
 * Robolectric tests for the teacher's own arrival and departure on SelfAttendanceActivity. A punch
 * taps Arrival or Departure, feeds a GPS fix near the school, waits for the camera panel, hands
 * the face detector one face per step of the server's challenge, feeds a second fix and waits
 * until the upload and the month reload finish. The Config line registers the FrontCamera shadows
 * for the session, frame and display so the camera panel can run under Robolectric. Setup fixes
 * the server's day, grants the permissions, turns GPS on and resets the detector's queued faces.
 * The refusals covered are a fix outside the radius, a challenge with an unknown step and no fix
 * within 25 seconds.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceLandmark;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.time.Duration;
import java.time.YearMonth;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubcamera.FrontCamera;
import unnamed.AttendanceNotifier;

/** Arrival and departure with a fresh location and the camera check, and their refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrontCamera.Session.class, FrontCamera.Frame.class, FrontCamera.Display.class})
public class SelfAttendanceCaptureTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // Fixes are pushed through this manager's shadow to whatever listener the activity registers.
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void start() {
        TestApp.server();
        // The school's day: the 15th of this month, 09:20.
        stubserver.SchoolServer.setNow(YearMonth.now() + "-15T09:20");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FrontCamera.install(app);
        // What ML Kit's start-up provider does when the app starts on a phone (once per process).
        MlKitContext.initializeIfNeeded(app);
        // Faces handed to the detector in an earlier test are cleared so they cannot answer this
        // test's challenge.
        FaceDetectorImpl.clearHandedFaces();
    }

    private static SelfAttendanceActivity open(String teacherId) {
        // Signing in comes before the activity is built because the screen loads the signed-in
        // teacher's month on creation.
        TestApp.signIn(teacherId);
        SelfAttendanceActivity activity = Robolectric.buildActivity(SelfAttendanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelfAttendanceActivity.class)).setup().get();
        // The month loads in the background; the test waits until loading is false before using
        // the screen.
        TestApp.waitFor(() -> !activity.loading);
        return activity;
    }

    /** A fix this many degrees of latitude north of the school's attendance spot. */
    private void fix(double north) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // One degree of latitude is about 111.2 km, so 0.0001 puts the fix about 11 m north, and
        // 0.01 about 1112 m, the distance the radius test expects.
        location.setLatitude(26.7271 + north);
        location.setLongitude(88.3953);
        location.setAccuracy(12f);
        // The fix is stamped with the current time so it counts as fresh.
        location.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(location);
    }

    private static Face face(float yaw, float eyesOpen) {
        // Both eyes get the same open probability; the nose base and mouth bottom landmarks sit at
        // fixed points in the frame.
        return new Face(yaw, eyesOpen, eyesOpen, List.of(new FaceLandmark(FaceLandmark.NOSE_BASE, new PointF(320, 250)),
                new FaceLandmark(FaceLandmark.MOUTH_BOTTOM, new PointF(320, 330))));
    }

    /** Taps Arrival or Departure at the school, does what the camera check asks, and waits for the month's reload. */
    private void punch(SelfAttendanceActivity activity, int button) {
        activity.findViewById(button).performClick();
        // The first fix lets the screen fetch the camera challenge.
        fix(0.0001);
        TestApp.waitFor(() -> activity.capturing);
        assertEquals(View.VISIBLE, activity.binding.cameraPanel.getVisibility());
        for (String step : activity.challenge.steps) {
            // Each step gets a face that fits it: "closed" gets eyes at 0.05, the two turns a yaw
            // of +28 or −28 degrees, and any other step a frontal face with eyes at 0.95.
            FaceDetectorImpl.handFaces(List.of(step.equals("closed") ? face(2, 0.05f) : step.equals("turn_positive")
                    ? face(28, 0.9f) : step.equals("turn_negative") ? face(-28, 0.9f) : face(1, 0.95f)));
        }
        // After the challenge the activity registers a new listener, and a second fix is sent to
        // it before the upload.
        TestApp.waitFor(() -> activity.locationListener != null);
        fix(0.0001);
        TestApp.waitFor(() -> !activity.uploading && !activity.loading);
    }

    private static String text(SelfAttendanceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anArrivalAndThenADepartureAreRecordedAndTheMonthShowsThem() {
        // One departure reminder is posted before the punches; it is still there after the arrival
        // and gone after the departure.
        AttendanceNotifier.show(app);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());
        SelfAttendanceActivity activity = open("101");

        punch(activity, R.id.arrival);
        // 09:20 is the server's clock set in start(), not the device's.
        assertEquals("Arrival saved at 09:20. The school will review the photo.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.cameraPanel.getVisibility());
        assertEquals("09:20", text(activity, R.id.arrivalTime));
        assertEquals("Waiting for the school's review", text(activity, R.id.todayReview));
        assertFalse(activity.binding.arrival.isEnabled());
        assertTrue(activity.binding.departure.isEnabled());
        assertEquals(1, shadowOf(notifications).size());

        punch(activity, R.id.departure);
        assertEquals("Departure saved at 09:20. The school will review the photo.", ShadowToast.getTextOfLatestToast());
        assertEquals("09:20", text(activity, R.id.departureTime));
        assertEquals("Arrival and departure are saved for today.", text(activity, R.id.todayHint));
        assertFalse(activity.binding.departure.isEnabled());
        // The departure reminder is gone for today.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aLocationOutsideTheRadiusIsRefusedWithTheServersMessage() {
        SelfAttendanceActivity activity = open("101");
        activity.findViewById(R.id.arrival).performClick();
        fix(0.01);
        TestApp.waitFor(() -> !activity.loading);
        // 0.01 degrees north is the 1112 m in the server's message, past the 150 m it allows.
        assertEquals("You are 1112 m from the school's attendance spot; come within 150 m.", text(activity, R.id.message));
        assertEquals(View.GONE, activity.binding.cameraPanel.getVisibility());
        assertTrue(activity.binding.arrival.isEnabled());
    }

    @Test
    public void aChallengeWithAnUnknownStepIsRefusedAndTheScreenStaysUsable() {
        // Teacher 104's challenge includes a step the screen does not know.
        SelfAttendanceActivity activity = open("104");
        activity.findViewById(R.id.arrival).performClick();
        fix(0.0001);
        TestApp.waitFor(() -> !activity.loading);
        assertEquals("Invalid school camera challenge. Reload and retry.", text(activity, R.id.message));
        assertEquals(View.GONE, activity.binding.cameraPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.attendancePanel.getVisibility());
        assertTrue(activity.binding.arrival.isEnabled());
        assertTrue(activity.binding.reload.isEnabled());
    }

    @Test
    public void withoutALocationFixTheCheckStopsAfter25Seconds() {
        SelfAttendanceActivity activity = open("101");
        activity.findViewById(R.id.arrival).performClick();
        assertEquals("Getting a fresh school location. Keep location services enabled.", text(activity, R.id.message));
        assertFalse(activity.binding.arrival.isEnabled());
        // No fix is ever sent; moving the main looper's clock forward 25 seconds fires the
        // timeout, which re-enables Arrival and clears the listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals("No precise location was found in time. Turn on location, move into the open and try again."
                + " Attendance was not saved.", text(activity, R.id.message));
        assertTrue(activity.binding.arrival.isEnabled());
        assertEquals(null, activity.locationListener);
    }
}
