/*
 * Stand-in for the phone's front camera and display, for running the app's camera check under Robolectric (which has
 * no camera hardware): Robolectric's camera manager gets one front camera (install), and three small shadows stand for
 * the device below CameraX, which stays the real library: the camera's capture session sends frames to the image
 * readers its repeating request targets (about 20 a second until the session closes), each frame's image has the
 * YUV_420_888 planes of a fixed grey test picture, and a SurfaceView gets its display surface at the size its holder
 * asks for. A test that uses it names the shadows: @Config(shadows = {FrontCamera.Session.class,
 * FrontCamera.Frame.class, FrontCamera.Display.class}), in Robolectric's legacy graphics mode (its image readers are
 * the ones fed here).
 */
package stubcamera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class FrontCamera {
    private FrontCamera() {
    }

    /** Puts one front camera (id "1", 640x480 and smaller outputs) into the device's camera manager. */
    public static void install(Context context) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        StreamConfigurationMapBuilder outputs = StreamConfigurationMapBuilder.newBuilder();
        // The HAL's formats: 0x21 BLOB (JPEG), 0x22 implementation-defined (preview), 0x23 YUV_420_888.
        for (int format : new int[]{0x21, 0x22, 0x23})
            for (Size size : new Size[]{new Size(640, 480), new Size(320, 240), new Size(160, 120)}) outputs.addOutputSize(format, size);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, outputs.build());
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", characteristics);
    }

    /** The camera's capture session: a repeating request makes it send frames to the image readers it targets. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        private Thread sender;

        /**
         * The callback and handler are ignored and 1 is always returned, unlike Android, which
         * reports each capture to the callback and returns a new sequence id per request.
         */
        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            send(request);
            return 1;
        }

        @Implementation
        @Override
        protected int setSingleRepeatingRequest(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback) {
            send(request);
            return 1;
        }

        @Implementation
        protected void stopRepeating() {
            stopSending();
        }

        @Implementation
        @Override
        protected void close() {
            stopSending();
            super.close();
        }

        private synchronized void send(CaptureRequest request) {
            stopSending();
            List<Surface> readers = new ArrayList<>();
            // Only image reader targets get frames here, while Android's camera fills every target
            // of the request, preview surfaces too.
            for (Surface target : request.getTargets())
                if (target.getClass().getName().endsWith("ShadowImageReader$FakeSurface")) readers.add(target);
            Thread thread = new Thread(() -> {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        synchronized (this) {
                            if (sender != Thread.currentThread()) return;
                            for (Surface reader : readers) {
                                Canvas canvas = reader.lockCanvas(null);
                                reader.unlockCanvasAndPost(canvas);
                            }
                        }
                        Thread.sleep(50);
                    }
                } catch (InterruptedException | RuntimeException stopped) {
                    // The session closed or its readers went away: no more frames.
                }
            }, "front-camera-frames");
            thread.setDaemon(true);
            sender = thread;
            thread.start();
        }

        private synchronized void stopSending() {
            if (sender != null) sender.interrupt();
            sender = null;
        }
    }

    /** One frame in an image reader: YUV_420_888 planes of a grey picture with a lighter oval in the middle. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        private Object image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long usage) {
            ImageReader reader = ReflectionHelpers.getField(image, "this$0");
            int width = reader.getWidth(), height = reader.getHeight();
            if (reader.getImageFormat() != ImageFormat.YUV_420_888) {
                throw new IllegalStateException("The front camera stand-in sends YUV_420_888 frames only");
            }
            ByteBuffer y = ByteBuffer.allocateDirect(width * height);
            for (int row = 0; row < height; row++)
                for (int col = 0; col < width; col++) {
                    double dx = (col - width / 2.0) / (width / 4.0), dy = (row - height / 2.0) / (height / 3.0);
                    y.put((byte) (dx * dx + dy * dy < 1 ? 180 : 90));
                }
            y.rewind();
            Class<?> planeClass = ReflectionHelpers.loadClass(image.getClass().getClassLoader(), "android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object planes = java.lang.reflect.Array.newInstance(planeClass, 3);
            java.lang.reflect.Array.set(planes, 0, plane(planeClass, width, y));
            for (int i = 1; i < 3; i++) {
                ByteBuffer chroma = ByteBuffer.allocateDirect(width / 2 * (height / 2));
                while (chroma.hasRemaining()) chroma.put((byte) 128);
                chroma.rewind();
                java.lang.reflect.Array.set(planes, i, plane(planeClass, width / 2, chroma));
            }
            return planes;
        }

        private Object plane(Class<?> planeClass, int rowStride, ByteBuffer buffer) {
            return ReflectionHelpers.callConstructor(planeClass,
                    ClassParameter.from(image.getClass(), image), ClassParameter.from(int.class, rowStride),
                    ClassParameter.from(int.class, 1), ClassParameter.from(ByteBuffer.class, buffer));
        }
    }

    /** A SurfaceView on the display: once its holder asks for a fixed size, it gets a surface of that size. */
    @Implements(SurfaceView.class)
    public static class Display extends ShadowSurfaceView {
        private final Holder holder = new Holder();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        static final class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
            private Surface surface;
            private boolean created;

            @Override
            public Surface getSurface() {
                if (surface == null) surface = new Surface(new SurfaceTexture(0));
                return surface;
            }

            @Override
            public void setFixedSize(int width, int height) {
                // Here the first setFixedSize brings surfaceCreated, while Android's SurfaceView
                // creates its surface once attached to a window, fixed size or not.
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
                        if (!created) callback.surfaceCreated(this);
                        callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
                    }
                    created = true;
                });
            }
        }
    }
}
