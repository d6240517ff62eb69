package cynetro.teacherapp.school;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceLandmark;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import stubcamera.FrontCamera;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrontCamera.Session.class, FrontCamera.Frame.class, FrontCamera.Display.class})
public class SelfAttendanceProbeTest {
    static Face face(float yaw, float eyes) {
        return new Face(yaw, eyes, eyes, Arrays.asList(new FaceLandmark(FaceLandmark.NOSE_BASE, new PointF(1, 1)),
                new FaceLandmark(FaceLandmark.MOUTH_BOTTOM, new PointF(1, 2))));
    }

    @Test
    public void probe() throws Exception {
        ShadowLog.stream = System.out;
        TestApp.server();
        TestApp.signIn("101");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        FrontCamera.install(app);
        Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider.class);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        SelfAttendanceActivity activity = Robolectric.buildActivity(SelfAttendanceActivity.class,
                new Intent(app, SelfAttendanceActivity.class)).setup().get();
        TestApp.waitFor(() -> !activity.loading);
        activity.findViewById(R.id.arrival).performClick();
        TestApp.waitFor(() -> true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(26.7271); fix.setLongitude(88.3953); fix.setAccuracy(12f); fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        TestApp.waitFor(() -> activity.capturing);
        System.out.println("PROBE steps " + activity.challenge.steps);
        for (String step : activity.challenge.steps) {
            FaceDetectorImpl.handFaces(Collections.singletonList(step.equals("closed") ? face(0, 0.05f)
                    : step.equals("turn_positive") ? face(30, 0.9f) : step.equals("turn_negative") ? face(-30, 0.9f) : face(0, 0.95f)));
        }
        TestApp.waitFor(() -> "done".equals(activity.challenge.currentStep()));
        System.out.println("PROBE done; frames " + activity.capturedFrames.size());
        TestApp.waitFor(() -> activity.locationListener != null);
        shadowOf(lm).simulateLocation(fix);
        TestApp.waitFor(() -> !activity.loading && !activity.uploading);
        System.out.println("PROBE end " + TestApp.texts(activity.getWindow().getDecorView()) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
