package cynetro.teacherapp.school;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.util.Size;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
public class SelfAttendanceProbeTest {
    static android.hardware.camera2.params.StreamConfigurationMap map() {
        StreamConfigurationMapBuilder b = StreamConfigurationMapBuilder.newBuilder();
        for (int f : new int[]{0x21, 0x22, 0x23})
            for (Size s : new Size[]{new Size(640, 480), new Size(320, 240), new Size(160, 120)}) b.addOutputSize(f, s);
        return b.build();
    }

    static android.view.SurfaceView findSurfaceView(android.view.View v) {
        if (v instanceof android.view.SurfaceView) return (android.view.SurfaceView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.SurfaceView f = findSurfaceView(((android.view.ViewGroup) v).getChildAt(i)); if (f != null) return f; }
        return null;
    }

    @Test
    public void probe() throws Exception {
        ShadowLog.stream = System.out;
        TestApp.server();
        TestApp.signIn("101");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sc = shadowOf(c);
        sc.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        sc.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        sc.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        sc.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
        sc.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[]{0});
        sc.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map());
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", c);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        SelfAttendanceActivity activity = Robolectric.buildActivity(SelfAttendanceActivity.class,
                new Intent(app, SelfAttendanceActivity.class)).setup().get();
        TestApp.waitFor(() -> !activity.loading);
        activity.findViewById(R.id.arrival).performClick();
        TestApp.waitFor(() -> true);
        System.out.println("PROBE after click " + TestApp.texts(activity.getWindow().getDecorView()));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(26.7271); fix.setLongitude(88.3953); fix.setAccuracy(12f); fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        TestApp.waitFor(() -> activity.binding.cameraPanel.getVisibility() == android.view.View.VISIBLE || activity.binding.message.getText().length() > 60);
        System.out.println("PROBE after fix " + TestApp.texts(activity.getWindow().getDecorView()));
        for (int i = 0; i < 160; i++) { TestApp.waitFor(() -> true); Thread.sleep(50); }
        System.out.println("PROBE ---- emitting surface");
        android.view.SurfaceView sv = findSurfaceView(activity.binding.cameraPreview);
        System.out.println("PROBE surfaceView " + sv);
        if (sv != null) shadowOf(sv).getFakeSurfaceHolder().emitSurfaceChanged(android.graphics.PixelFormat.RGBA_8888, 320, 240);
        for (int i = 0; i < 100; i++) { TestApp.waitFor(() -> true); Thread.sleep(50); }
        System.out.println("PROBE camera " + activity.camera + " session " + activity.cameraSession + " capturing " + activity.capturing);
        System.out.println("PROBE end " + TestApp.texts(activity.getWindow().getDecorView()));
    }
}
