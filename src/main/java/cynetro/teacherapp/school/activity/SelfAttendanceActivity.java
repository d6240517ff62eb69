/*
 * Runs a teacher's self-attendance screen: it loads one month of attendance and salary data from
 * the school server over HTTPS and shows it in an attendance panel and a salary panel that the
 * user toggles between. Arrival and departure go through startCapture, then a permission check or
 * onRequestPermissionsResult, then startFaceCapture and requestLocation, whose fix listener and
 * 25-second timeout are helper tasks. Camera frames become bitmaps through imageToBitmap, are kept
 * in capturedFrames beside captureSteps, and are tiled by buildContactSheet. The loading and
 * uploading flags gate the entry points, and requestId and sessionId are incremented on each load
 * and each capture reset. resetCapture and stopLocationUpdates tear down the capture and location
 * state, and onStop and onDestroy call them.
 */
package cynetro.teacherapp.school.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.camera.core.Camera;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.PreviewView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import cynetro.teacherapp.thholychildacademy.R;
import unnamed.SelfAttendanceTask;
import unnamed.ApiRequest;
import unnamed.AttendanceLoadHandler;
import unnamed.AttendanceResponseHandler;
import unnamed.BaseActivity;
import unnamed.CaptureSession;
import unnamed.ChallengeState;
import unnamed.ClickHandler;
import unnamed.EdgeToEdgeHelper;
import unnamed.AttendanceMonthReplyListener;
import unnamed.FaceDetectorFactory;
import unnamed.FaceDetectorOptions;
import unnamed.IndexChecks;
import unnamed.LoadCallbackAdapter;
import unnamed.LocationFixListener;
import unnamed.SelfAttendanceBinding;
import unnamed.SessionStore;
import unnamed.ToolbarBinding;
import unnamed.StateDescriptionSetter;
import unnamed.ViewFinder;
import unnamed.ViewInsetsHelper;
import unnamed.ViewTagStore;
import androidx.core.content.ContextCompat;

public class SelfAttendanceActivity extends BaseActivity {

    public static final int DEFAULT_MODE;
    private static final String STATE_MONTH = "month";
    private static final String STATE_SALARY = "salary";
    /**
     * Request code for the permission prompt in startCapture. Any other code reaching
     * onRequestPermissionsResult takes its failure branch.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 52;

    public SelfAttendanceBinding binding;
    /**
     * Posts the location and capture timeouts on the main looper. They can only be cancelled
     * through this same instance, which is what stopLocationUpdates and resetCapture do.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so tasks run one at a time in the order they were submitted. onDestroy
     * queues a last task just before shutdown, and that task still runs because shutdown lets
     * queued work finish.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ApiRequest apiClient;
    public LocationManager locationManager;
    public FaceDetectorImpl faceDetector;
    public Camera camera;
    public CaptureSession cameraSession;
    public String attendanceUrl;
    public String month;
    public String pendingAction;
    public LocationFixListener locationListener;
    public SelfAttendanceTask locationTimeout;
    public SelfAttendanceTask captureTimeout;
    /**
     * Pre-incremented for every load and handed to the reply listener. It is also incremented in
     * onStop and onDestroy, so a later load never reuses a number.
     */
    public int requestId;
    /**
     * Volatile, so a write on one thread is seen by reads on any other thread. The same applies to
     * the end time and the other volatile flags below.
     */
    public volatile long captureStartMillis;
    public volatile long captureEndMillis;
    public boolean attendanceEnabled;
    public boolean salaryMode;
    public boolean loading;
    public volatile boolean capturing;
    public volatile boolean uploading;
    /**
     * Incremented on every resetCapture, so each capture attempt carries a different number.
     */
    public volatile int sessionId;
    public ChallengeState challenge;
    public JSONObject captureConfig;
    public String challengeMode = "blink_turn";
    /**
     * Starts as an empty object, so updateButtons and formatAmount can read it before the first
     * load without null checks. While it is empty, arrival and departure stay disabled.
     */
    public JSONObject attendanceData = new JSONObject();
    public JSONArray dayRecords = new JSONArray();
    /**
     * Zone used by renderDayRows when a day record has no "timezone" key.
     */
    public String defaultTimeZone = "Asia/Kolkata";
    public long lastLocationFix;
    /**
     * Read by index alongside capturedFrames in buildContactSheet: entry i labels frame i.
     */
    public JSONArray captureSteps = new JSONArray();
    public final ArrayList<Bitmap> capturedFrames = new ArrayList<>();

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Turns a server code into a label. Null, empty or the literal "null" give a dash; otherwise
     * underscores become spaces and the first letter is uppercased, so "unpaid_leave" becomes
     * "Unpaid leave".
     */
    public static String humanize(String value) {
        if (value == null || value.isEmpty() || "null".equals(value)) return "—";
        String plain = value.replace('_', ' ');
        return plain.substring(0, 1).toUpperCase(Locale.getDefault()) + plain.substring(1);
    }

    /**
     * Reads a stored "yyyy-MM-dd HH:mm:ss" value as UTC and prints only hours and minutes in the
     * given zone. For example, 03:30:00 UTC prints as 09:00 in Asia/Kolkata. Text that does not
     * parse is returned unchanged.
     */
    public static String formatTime(String storedUtc, String zone) {
        if (storedUtc == null || storedUtc.isEmpty() || storedUtc.equals("null")) return "—";
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            input.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat out = new SimpleDateFormat("HH:mm", Locale.US);
            out.setTimeZone(TimeZone.getTimeZone(zone));
            return out.format(input.parse(storedUtc));
        } catch (Exception ignored) {
            return storedUtc;
        }
    }

    // Converts a three-plane YUV frame to ARGB, rotates it upright and caps its longer side at 960 px.
    public static Bitmap imageToBitmap(ImageProxy image) {
        final int width = image.getWidth();
        final int height = image.getHeight();
        // One packed ARGB int per pixel, filled row by row at row * width + col.
        int[] pixels = new int[width * height];
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        // Plane 0 holds luma at full resolution. Planes 1 and 2 hold chroma, which is read at
        // row/2 and col/2, so one chroma pair serves each 2×2 block of pixels.
        ByteBuffer y = planes[0].getBuffer();
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Luma starts at 16 in this range, so 16 is subtracted and the result is clamped
                // at zero. The chroma values are centred by subtracting 128.
                int yValue = Math.max(0, (y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride()) & 0xFF) - 16);
                int cr = (u.get((row / 2) * planes[1].getRowStride() + (col / 2) * planes[1].getPixelStride()) & 0xFF) - 128;
                int cb = (v.get((row / 2) * planes[2].getRowStride() + (col / 2) * planes[2].getPixelStride()) & 0xFF) - 128;
                // Fixed-point conversion: the coefficients are scaled by 256, +128 rounds, and >>8
                // divides. The third plane's value (named cb) feeds red and green, and the second
                // plane's value (named cr) feeds blue and green. For example, luma 235 with
                // neutral chroma gives (298*219+128)>>8 = 255.
                int r = (298 * yValue + 409 * cb + 128) >> 8;
                int g = (298 * yValue - 100 * cr - 208 * cb + 128) >> 8;
                int b = (298 * yValue + 516 * cr + 128) >> 8;
                // Each channel is clamped to 0..255 and packed with a fully opaque alpha byte.
                pixels[row * width + col] = 0xFF000000 | (Math.max(0, Math.min(255, r)) << 16)
                        | (Math.max(0, Math.min(255, g)) << 8) | Math.max(0, Math.min(255, b));
            }
        }
        Bitmap source = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        // Rotates by the degrees the camera reports, so the bitmap comes out upright.
        matrix.postRotate(image.getImageInfo().getRotationDegrees());
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        // With zero rotation the matrix is identity and createBitmap can hand back the same
        // object. Recycling it in that case would destroy the result, hence the identity check.
        if (rotated != source) source.recycle();
        if (Math.max(rotated.getWidth(), rotated.getHeight()) <= 960) {
            return rotated;
        }
        // Scales so the longer side is exactly 960. For example, 1280×720 gives a scale of 0.75
        // and a size of 960×540.
        float scale = 960f / Math.max(rotated.getWidth(), rotated.getHeight());
        Bitmap resized = Bitmap.createScaledBitmap(rotated, Math.round(rotated.getWidth() * scale),
                Math.round(rotated.getHeight() * scale), true);
        rotated.recycle();
        return resized;
    }

    @Override
    public final void onCreate(Bundle restoredState) {
        super.onCreate(restoredState);
        EdgeToEdgeHelper.apply(this);
        // FLAG_SECURE stops screenshots of this window and stops it from showing on non-secure
        // displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        View root = getLayoutInflater().inflate(R.layout.activity_self_attendance, null, false);
        // Holds the ID of the lookup in progress. When a lookup returns null, the break leaves
        // this ID behind for the error message after the block.
        int missingId;
        // Any missing view breaks out of this block to the failure call below. The success path
        // ends with the return at the bottom of the block.
        views:
        {
            missingId = R.id.absenceAmount;
            TextView absenceAmount = (TextView) ViewFinder.find(root, missingId);
            if (absenceAmount == null) break views;
            missingId = R.id.adjustmentsAmount;
            TextView adjustmentsAmount = (TextView) ViewFinder.find(root, missingId);
            if (adjustmentsAmount == null) break views;
            missingId = R.id.arrival;
            MaterialButton arrival = (MaterialButton) ViewFinder.find(root, missingId);
            if (arrival == null) break views;
            missingId = R.id.arrivalTime;
            TextView arrivalTime = (TextView) ViewFinder.find(root, missingId);
            if (arrivalTime == null) break views;
            missingId = R.id.attendanceNotice;
            TextView attendanceNotice = (TextView) ViewFinder.find(root, missingId);
            if (attendanceNotice == null) break views;
            missingId = R.id.attendancePanel;
            ScrollView attendancePanel = (ScrollView) ViewFinder.find(root, missingId);
            if (attendancePanel == null) break views;
            missingId = R.id.attendanceTab;
            MaterialButton attendanceTab = (MaterialButton) ViewFinder.find(root, missingId);
            if (attendanceTab == null) break views;
            missingId = R.id.cameraError;
            TextView cameraError = (TextView) ViewFinder.find(root, missingId);
            if (cameraError == null) break views;
            missingId = R.id.cameraPanel;
            LinearLayout cameraPanel = (LinearLayout) ViewFinder.find(root, missingId);
            if (cameraPanel == null) break views;
            missingId = R.id.cameraPreview;
            PreviewView cameraPreview = (PreviewView) ViewFinder.find(root, missingId);
            if (cameraPreview == null) break views;
            missingId = R.id.cancelCapture;
            MaterialButton cancelCapture = (MaterialButton) ViewFinder.find(root, missingId);
            if (cancelCapture == null) break views;
            missingId = R.id.captureProgress;
            LinearProgressIndicator captureProgress = (LinearProgressIndicator) ViewFinder.find(root, missingId);
            if (captureProgress == null) break views;
            missingId = R.id.captureStep;
            TextView captureStep = (TextView) ViewFinder.find(root, missingId);
            if (captureStep == null) break views;
            missingId = R.id.challengeInstruction;
            TextView challengeInstruction = (TextView) ViewFinder.find(root, missingId);
            if (challengeInstruction == null) break views;
            missingId = R.id.dayRows;
            LinearLayout dayRows = (LinearLayout) ViewFinder.find(root, missingId);
            if (dayRows == null) break views;
            missingId = R.id.departure;
            MaterialButton departure = (MaterialButton) ViewFinder.find(root, missingId);
            if (departure == null) break views;
            missingId = R.id.departureTime;
            TextView departureTime = (TextView) ViewFinder.find(root, missingId);
            if (departureTime == null) break views;
            missingId = R.id.earlyAmount;
            TextView earlyAmount = (TextView) ViewFinder.find(root, missingId);
            if (earlyAmount == null) break views;
            missingId = R.id.grossSalary;
            TextView grossSalary = (TextView) ViewFinder.find(root, missingId);
            if (grossSalary == null) break views;
            missingId = R.id.lateAmount;
            TextView lateAmount = (TextView) ViewFinder.find(root, missingId);
            if (lateAmount == null) break views;
            missingId = R.id.loading;
            LinearProgressIndicator loadingBar = (LinearProgressIndicator) ViewFinder.find(root, missingId);
            if (loadingBar == null) break views;
            // The inflated root is the screen's LinearLayout and is passed to the binding twice.
            LinearLayout main = (LinearLayout) root;
            missingId = R.id.message;
            TextView message = (TextView) ViewFinder.find(root, missingId);
            if (message == null) break views;
            missingId = R.id.modeTabs;
            MaterialButtonToggleGroup modeTabs = (MaterialButtonToggleGroup) ViewFinder.find(root, missingId);
            if (modeTabs == null) break views;
            missingId = R.id.reload;
            MaterialButton reload = (MaterialButton) ViewFinder.find(root, missingId);
            if (reload == null) break views;
            missingId = R.id.salaryDetails;
            TextView salaryDetails = (TextView) ViewFinder.find(root, missingId);
            if (salaryDetails == null) break views;
            missingId = R.id.salaryHeroHint;
            TextView salaryHeroHint = (TextView) ViewFinder.find(root, missingId);
            if (salaryHeroHint == null) break views;
            missingId = R.id.salaryPanel;
            ScrollView salaryPanel = (ScrollView) ViewFinder.find(root, missingId);
            if (salaryPanel == null) break views;
            missingId = R.id.salaryReviewInfo;
            TextView salaryReviewInfo = (TextView) ViewFinder.find(root, missingId);
            if (salaryReviewInfo == null) break views;
            missingId = R.id.salaryState;
            TextView salaryState = (TextView) ViewFinder.find(root, missingId);
            if (salaryState == null) break views;
            missingId = R.id.salarySummary;
            TextView salarySummary = (TextView) ViewFinder.find(root, missingId);
            if (salarySummary == null) break views;
            missingId = R.id.salaryTab;
            MaterialButton salaryTab = (MaterialButton) ViewFinder.find(root, missingId);
            if (salaryTab == null) break views;
            missingId = R.id.schoolArea;
            TextView schoolArea = (TextView) ViewFinder.find(root, missingId);
            if (schoolArea == null) break views;
            missingId = R.id.selectMonth;
            MaterialButton selectMonth = (MaterialButton) ViewFinder.find(root, missingId);
            if (selectMonth == null) break views;
            missingId = R.id.selfieRequirement;
            TextView selfieRequirement = (TextView) ViewFinder.find(root, missingId);
            if (selfieRequirement == null) break views;
            missingId = R.id.shiftHours;
            TextView shiftHours = (TextView) ViewFinder.find(root, missingId);
            if (shiftHours == null) break views;
            missingId = R.id.shortDayAmount;
            TextView shortDayAmount = (TextView) ViewFinder.find(root, missingId);
            if (shortDayAmount == null) break views;
            missingId = R.id.spotInstructions;
            TextView spotInstructions = (TextView) ViewFinder.find(root, missingId);
            if (spotInstructions == null) break views;
            missingId = R.id.takeSelfie;
            MaterialButton takeSelfie = (MaterialButton) ViewFinder.find(root, missingId);
            if (takeSelfie == null) break views;
            missingId = R.id.todayHint;
            TextView todayHint = (TextView) ViewFinder.find(root, missingId);
            if (todayHint == null) break views;
            missingId = R.id.todayReview;
            TextView todayReview = (TextView) ViewFinder.find(root, missingId);
            if (todayReview == null) break views;
            missingId = R.id.todayStatus;
            TextView todayStatus = (TextView) ViewFinder.find(root, missingId);
            if (todayStatus == null) break views;
            missingId = R.id.toggleDayDetails;
            MaterialButton toggleDayDetails = (MaterialButton) ViewFinder.find(root, missingId);
            if (toggleDayDetails == null) break views;
            missingId = R.id.toggleSalaryDetails;
            MaterialButton toggleSalaryDetails = (MaterialButton) ViewFinder.find(root, missingId);
            if (toggleSalaryDetails == null) break views;
            missingId = R.id.toolbar;
            View toolbarView = ViewFinder.find(root, missingId);
            if (toolbarView == null) break views;
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            missingId = R.id.totalDeductions;
            TextView totalDeductions = (TextView) ViewFinder.find(root, missingId);
            if (totalDeductions == null) break views;

            binding = new SelfAttendanceBinding(main, absenceAmount, adjustmentsAmount, arrival,
                    arrivalTime, attendanceNotice, attendancePanel, attendanceTab, cameraError,
                    cameraPanel, cameraPreview, cancelCapture, captureProgress,
                    captureStep, challengeInstruction, dayRows, departure, departureTime,
                    earlyAmount, grossSalary, lateAmount, loadingBar,
                    main, message, modeTabs, reload, salaryDetails,
                    salaryHeroHint, salaryPanel, salaryReviewInfo, salaryState, salarySummary,
                    salaryTab, schoolArea, selectMonth, selfieRequirement,
                    shiftHours, shortDayAmount, spotInstructions, takeSelfie, todayHint,
                    todayReview, todayStatus, toggleDayDetails, toggleSalaryDetails, toolbar,
                    totalDeductions);
            setContentView(main);
            LinearLayout content = binding.main;
            // The handler is built with index 6 and attached to the content layout as its insets
            // listener.
            IndexChecks insetsListener = new IndexChecks(6);
            WeakHashMap registry = ViewTagStore.viewMap;
            ViewInsetsHelper.setInsetsListener(content, insetsListener);
            binding.toolbar.toolbarTitle.setText(R.string.attendance_screen_title);
            binding.toolbar.toolbarTitle.setTextColor(getColor(R.color.attendance_text));
            binding.toolbar.backButton
                    .setImageTintList(ColorStateList.valueOf(getColor(R.color.attendance_accent)));
            binding.toolbar.menuButton.setVisibility(View.INVISIBLE);
            binding.toolbar.backButton.setOnClickListener(new ClickHandler(this, 6));

            apiClient = new ApiRequest(this, 5);
            attendanceUrl = getString(R.string.website_url) + "/api/teacher/self-attendance.php";
            // The current month in the device's zone, as yyyy-MM. Saved state takes precedence
            // after recreation.
            String currentMonth = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
            month = restoredState == null ? currentMonth : restoredState.getString(STATE_MONTH, currentMonth);
            // On first launch the "salary" intent extra picks the panel. After recreation the
            // saved flag is used instead.
            salaryMode = restoredState == null
                    ? getIntent().getBooleanExtra("salary", false)
                    : restoredState.getBoolean(STATE_SALARY);
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

            binding.attendanceTab.setOnClickListener(new ClickHandler(this, 7));
            binding.salaryTab.setOnClickListener(new ClickHandler(this, 8));
            binding.reload.setOnClickListener(new ClickHandler(this, 9));
            binding.arrival.setOnClickListener(new ClickHandler(this, 10));
            binding.departure.setOnClickListener(new ClickHandler(this, 0));
            binding.takeSelfie.setOnClickListener(new ClickHandler(this, 1));
            binding.cancelCapture.setOnClickListener(new ClickHandler(this, 2));
            binding.selectMonth.setOnClickListener(new ClickHandler(this, 3));
            binding.toggleSalaryDetails.setOnClickListener(new ClickHandler(this, 4));
            binding.toggleDayDetails.setOnClickListener(new ClickHandler(this, 5));

            // Order matters. Salary views are set to placeholders first, then the panel is chosen,
            // then buttons are computed from the still-empty data (which disables arrival and
            // departure), and only then does the load start.
            resetSalaryViews(false);
            setSalaryMode(salaryMode);
            updateButtons();
            loadAttendance();
            return;
        }
        // Reached only through a break out of the block above, and names the resource that was not
        // found.
        IndexChecks.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_MONTH, month);
        outState.putBoolean(STATE_SALARY, salaryMode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The camera panel is visible only during a capture. Leaving the screen abandons that
        // capture, and the user must start again.
        if (binding.cameraPanel.getVisibility() == View.VISIBLE) {
            resetCapture();
            showMessage("Capture stopped when the app left the screen. Start again.", false);
        }
        // A non-null listener means a fix is still pending. Stopping it clears loading, and
        // requestId is bumped as well.
        if (locationListener != null) {
            stopLocationUpdates();
            setLoading(false);
            requestId++;
            showMessage("Location check stopped. Start again.", false);
        }
    }

    @Override
    public final void onDestroy() {
        // Incremented before teardown, like in onStop.
        requestId++;
        stopLocationUpdates();
        resetCapture();
        if (faceDetector != null) faceDetector.close();
        recycleFrames();
        // Queued before shutdown so it runs after any work already waiting on the executor.
        executor.execute(new SelfAttendanceTask(this, 0));
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state rather than grantResults. Camera and fine location
        // are both needed; coarse location is requested but not tested here.
        if (requestCode == CAMERA_PERMISSION_REQUEST
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startFaceCapture();
        } else {
            showMessage("Camera and precise location are required. Enable them in app settings, or contact the school for a correction.", false);
        }
    }

    public final void loadAttendance() {
        // Ignored while a load or an upload is in progress, so a second tap does not start a
        // parallel request.
        if (loading || uploading) return;
        if (!attendanceUrl.startsWith("https://")) {
            showMessage("Attendance and salary require an HTTPS school server.", true);
            return;
        }
        setLoading(true);
        showMessage("", false);
        getApplicationContext();
        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        preferences.edit();
        String token = preferences.getString("token", "");
        ApiRequest client = this.apiClient;
        String url = attendanceUrl + "?month=" + month;
        AttendanceLoadHandler handler = new AttendanceLoadHandler(this, month);
        // The pre-increment hands the listener the new request number, which is also stored in the
        // field.
        AttendanceMonthReplyListener callback = new AttendanceMonthReplyListener(this, ++requestId, handler);
        // Checks the full URL, with the month query appended, a second time. A failure is reported
        // through the listener's onError.
        if (!url.startsWith("https://")) {
            callback.onError("Attendance requires a secure HTTPS school server.");
            return;
        }
        // The access token for the Bearer header comes from a SessionStore built on the client's
        // context.
        SessionStore session = new SessionStore((Context) client.context);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.header("Authorization", "Bearer " + session.accessToken());
        Request request = requestBuilder.build();
        // Attendance requests never follow redirects.
        OkHttpClient.Builder clientBuilder = ((OkHttpClient) client.httpClient).newBuilder();
        clientBuilder.followRedirects(false);
        clientBuilder.followSslRedirects(false);
        OkHttpClient httpClient = clientBuilder.build();
        // Runs asynchronously through OkHttp. The adapter receives the client, the reply listener
        // and the session.
        httpClient.newCall(request).enqueue(new LoadCallbackAdapter(client, callback, session, 0));
    }

    public final void requestLocation(Consumer listener) {
        // Removes any earlier listener and timeout, so at most one registration is active.
        stopLocationUpdates();
        showMessage("Getting a fresh school location. Keep location services enabled.", false);
        locationListener = new LocationFixListener(this, listener);
        boolean listening = false;
        try {
            // Registers with GPS and network whenever each is enabled, with a 500 ms minimum
            // interval, no minimum distance, and callbacks on the main looper. The same listener
            // serves both providers.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 500, 0, locationListener, Looper.getMainLooper());
                    listening = true;
                }
            }
        } catch (SecurityException | IllegalArgumentException ignored) {
        }
        // With no provider registered, loading and the capture are undone at once instead of
        // waiting for the timeout.
        if (!listening) {
            stopLocationUpdates();
            setLoading(false);
            resetCapture();
            showMessage("Enable precise location services and try again.", false);
            return;
        }
        // Gives the fix 25 seconds. The task is removed again by stopLocationUpdates.
        locationTimeout = new SelfAttendanceTask(this, 1);
        mainHandler.postDelayed(locationTimeout, 25000);
    }

    public final void showMessage(String message, boolean isError) {
        binding.message.setText(message);
        binding.message.setTextColor(getColor(isError ? R.color.attendance_error : R.color.attendance_muted));
        // A null or empty message hides the view, so showMessage("", false) clears it.
        binding.message.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void renderDayRows() {
        // Rows are rebuilt from dayRecords each time, so earlier rows never pile up.
        binding.dayRows.removeAllViews();
        for (int index = 0; index < dayRecords.length(); index++) {
            JSONObject day = dayRecords.optJSONObject(index);
            // Entries that are not JSON objects are skipped without a row.
            if (day == null) continue;
            View row = getLayoutInflater().inflate(R.layout.item_self_attendance_day, binding.dayRows, false);
            int missingId;
            rowViews:
            {
                missingId = R.id.dayDate;
                TextView dayDate = (TextView) ViewFinder.find(row, missingId);
                if (dayDate == null) break rowViews;
                missingId = R.id.dayDeduction;
                TextView dayDeduction = (TextView) ViewFinder.find(row, missingId);
                if (dayDeduction == null) break rowViews;
                missingId = R.id.dayReview;
                TextView dayReview = (TextView) ViewFinder.find(row, missingId);
                if (dayReview == null) break rowViews;
                missingId = R.id.dayStatus;
                TextView dayStatus = (TextView) ViewFinder.find(row, missingId);
                if (dayStatus == null) break rowViews;
                missingId = R.id.dayTimes;
                TextView dayTimes = (TextView) ViewFinder.find(row, missingId);
                if (dayTimes == null) break rowViews;

                LinearLayout rowLayout = (LinearLayout) row;
                dayDate.setText(formatDate(day.optString("date"), "EEE, d MMM"));
                String status = day.optString("status");
                dayStatus.setText(humanize(status));
                // Absent and unpaid leave show in the error colour. Any status starting with
                // "missing", and short_day, show as a warning; present and paid leave show as
                // success. Anything else, including the empty string optString gives for a missing
                // key, shows muted.
                dayStatus.setTextColor(getColor("absent".equals(status) || "unpaid_leave".equals(status)
                        ? R.color.attendance_error
                        : status.startsWith("missing") || "short_day".equals(status)
                        ? R.color.attendance_warning
                        : "present".equals(status) || "paid_leave".equals(status)
                        ? R.color.attendance_success
                        : R.color.attendance_muted));
                // Each day's times use that day's own zone when it has one, and defaultTimeZone
                // otherwise.
                dayTimes.setText(getString(R.string.attendance_day_times,
                        formatTime(day.optString("check_in"), day.optString("timezone", defaultTimeZone)),
                        formatTime(day.optString("check_out"), day.optString("timezone", defaultTimeZone))));
                // Adds the four deduction amounts in paise, with missing keys counting as 0. For
                // example, 5000 absence plus 2500 late is 7500, which shows as −₹ 75.00.
                long deductions = day.optLong("absence_paise") + day.optLong("late_paise")
                        + day.optLong("early_paise") + day.optLong("short_day_paise");
                showAmount(dayDeduction, deductions, true);
                // A review line appears only when the key exists and is not JSON null.
                boolean hasReview = !day.isNull("review_status") && day.has("review_status");
                dayReview.setText(hasReview
                        ? getString(R.string.attendance_day_review, humanize(day.optString("review_status")))
                        : "");
                dayReview.setVisibility(hasReview ? View.VISIBLE : View.GONE);
                binding.dayRows.addView(rowLayout);
                continue;
            }
            // A row without one of its views stops the loop, so the remaining days are not drawn.
            IndexChecks.fail("Missing required view with ID: ".concat(row.getResources().getResourceName(missingId)));
            return;
        }
    }

    public final void setLoading(boolean value) {
        loading = value;
        binding.loading.setVisibility(value ? View.VISIBLE : View.GONE);
        // Buttons are recomputed because most of them depend on the loading flag.
        updateButtons();
    }

    public final void setSalaryMode(boolean mode) {
        // The switch is ignored during a load or an upload, leaving both the flag and the visible
        // panel as they were.
        if (uploading || loading) return;
        salaryMode = mode;
        binding.modeTabs.check(mode ? R.id.salaryTab : R.id.attendanceTab);
        binding.attendancePanel.setVisibility(mode ? View.GONE : View.VISIBLE);
        binding.salaryPanel.setVisibility(mode ? View.VISIBLE : View.GONE);
    }

    public final void toggleDetails(View details, MaterialButton toggle) {
        // Any state other than VISIBLE, whether GONE or INVISIBLE, counts as collapsed, so the
        // click expands the details.
        boolean expand = details.getVisibility() != View.VISIBLE;
        details.setVisibility(expand ? View.VISIBLE : View.GONE);
        toggle.setActivated(expand);
        String state = getString(expand ? R.string.attendance_expanded : R.string.attendance_collapsed);
        WeakHashMap registry = ViewTagStore.viewMap;
        // Stores the expanded or collapsed wording under the state-description tag on the toggle
        // button.
        new StateDescriptionSetter(R.id.tag_state_description, CharSequence.class, 64, 30, 1).set(toggle, state);
        Drawable icon = getDrawable(R.drawable.arrow_drop_down_24);
        if (icon != null && expand) {
            // Show the arrow pointing up while expanded.
            RotateDrawable rotated = new RotateDrawable();
            rotated.setDrawable(icon);
            rotated.setFromDegrees(180f);
            rotated.setToDegrees(180f);
            rotated.setLevel(10000);
            icon = rotated;
        }
        toggle.setIcon(icon);
    }

    public final void updateButtons() {
        JSONObject policy = attendanceData.optJSONObject("policy");
        JSONObject day = attendanceData.optJSONObject("day");
        JSONObject rules = policy == null ? null : policy.optJSONObject("rules");
        // Both buttons need attendance enabled, policy.rules.enabled true, and no load or upload
        // running. A day record also blocks them when override_status is set or review_status is
        // "rejected", since && binds tighter than || here.
        boolean enabled = attendanceEnabled && rules != null && rules.optBoolean("enabled")
                && !loading && !uploading && (day == null || day.isNull("override_status")
                && !"rejected".equals(day.optString("review_status")));
        // Arrival is allowed only before a check-in. Departure needs a check-in and no check-out
        // yet; for example, a day with check_in set and check_out null enables departure only.
        binding.arrival.setEnabled(enabled && (day == null || day.isNull("check_in")));
        binding.departure.setEnabled(enabled && day != null && !day.isNull("check_in") && day.isNull("check_out"));
        binding.arrival.setAlpha(binding.arrival.isEnabled() ? 1f : 0.5f);
        binding.departure.setAlpha(binding.departure.isEnabled() ? 1f : 0.5f);
        binding.reload.setEnabled(!loading && !uploading);
        binding.selectMonth.setEnabled(!loading && !uploading);
        binding.attendanceTab.setEnabled(!loading && !uploading);
        binding.salaryTab.setEnabled(!loading && !uploading);
    }

    /**
     * Converts paise to currency units with US grouping and two decimals, so 123456 becomes "₹
     * 1,234.56". The symbol comes from the loaded data when it has a currency_symbol key.
     */
    public final String formatAmount(long paise) {
        String symbol = attendanceData.optString("currency_symbol", "₹");
        return symbol + " " + String.format(Locale.US, "%,.2f", paise / 100.0);
    }

    public final void showAmount(TextView view, long paise, boolean debit) {
        // The minus sign is added only for positive debits. A negative value gets its own "-" from
        // the number format instead.
        String prefix = debit && paise > 0 ? "−" : "";
        view.setText(prefix + formatAmount(paise));
        // Zero uses the normal text colour. Debits and negative amounts use the error colour, and
        // any other amount uses the success colour.
        view.setTextColor(getColor(paise == 0 ? R.color.attendance_text
                : debit || paise < 0 ? R.color.attendance_error : R.color.attendance_success));
    }

    public final void startCapture(String action) {
        // Ignored during a load or an upload, and whenever attendance is not enabled.
        if (loading || uploading || !attendanceEnabled) return;
        // Stored before any permission prompt, so the action is still known when
        // onRequestPermissionsResult continues the capture.
        pendingAction = action;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startFaceCapture();
            return;
        }
        requestPermissions(new String[]{Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, CAMERA_PERMISSION_REQUEST);
    }

    public final void startFaceCapture() {
        // The detector is created once and reused. If setup fails, the method returns before
        // loading is set, so the screen stays usable.
        if (faceDetector == null) {
            try{
                faceDetector = FaceDetectorFactory.create(new FaceDetectorOptions());
            } catch (RuntimeException | LinkageError setupError) {
                Log.e("SelfAttendance", "Face detector initialization failed", setupError);
                showMessage("Camera checks could not start. Update the app or contact the school administrator. Attendance was not saved.", true);
                return;
            }
        }
        // Loading is set before the location request, which disables the buttons while the fix is
        // pending. The handler passed in receives the fix.
        setLoading(true);
        requestLocation(new AttendanceResponseHandler(this, 0));
    }

    public final void resetCapture() {
        uploading = false;
        // Bumping sessionId on every reset gives each capture attempt a new number, and capturing
        // and uploading are cleared at the same time.
        sessionId++;
        capturing = false;
        binding.takeSelfie.setEnabled(false);
        binding.cameraError.setVisibility(View.GONE);
        // Cancels any pending capture timeout so it cannot fire after the reset.
        if (captureTimeout != null) mainHandler.removeCallbacks(captureTimeout);
        captureTimeout = null;
        if (cameraSession != null) cameraSession.stop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.cameraPanel.setVisibility(View.GONE);
        // Restores whichever panel matches salaryMode, because the camera panel is hidden at this
        // point.
        binding.attendancePanel.setVisibility(salaryMode ? View.GONE : View.VISIBLE);
        binding.salaryPanel.setVisibility(salaryMode ? View.VISIBLE : View.GONE);
        updateButtons();
    }

    /**
     * Safe to call repeatedly: each part is skipped when already cleared.
     */
    public final void stopLocationUpdates() {
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
        if (locationTimeout != null) mainHandler.removeCallbacks(locationTimeout);
        locationTimeout = null;
    }

    public final void resetSalaryViews(boolean showLoading) {
        // Appending "-01" to the yyyy-MM month gives formatDate a full date, which it prints as
        // month name and year.
        binding.selectMonth.setText(formatDate(month + "-01", "MMMM yyyy"));
        for (TextView view : new TextView[]{
                binding.salarySummary, binding.grossSalary, binding.totalDeductions, binding.absenceAmount,
                binding.lateAmount, binding.earlyAmount, binding.shortDayAmount,
                binding.adjustmentsAmount}) view.setText("—");
        binding.salaryState.setText("");
        binding.salaryState.setVisibility(View.GONE);
        binding.salaryHeroHint.setText(showLoading ? R.string.attendance_salary_loading : R.string.attendance_salary_placeholder);
        binding.salaryReviewInfo.setVisibility(View.GONE);
        binding.salaryDetails.setText("");
        binding.dayRows.removeAllViews();
        // A fresh array means stale rows cannot come back through renderDayRows.
        dayRecords = new JSONArray();
        binding.salaryDetails.setVisibility(View.GONE);
        binding.dayRows.setVisibility(View.GONE);
        binding.toggleSalaryDetails.setIconResource(R.drawable.arrow_drop_down_24);
        binding.toggleDayDetails.setIconResource(R.drawable.arrow_drop_down_24);
        MaterialButton salaryToggle = binding.toggleSalaryDetails;
        String collapsed = getString(R.string.attendance_collapsed);
        WeakHashMap registry = ViewTagStore.viewMap;
        new StateDescriptionSetter(R.id.tag_state_description, CharSequence.class, 64, 30, 1).set(salaryToggle, collapsed);
        MaterialButton dayToggle = binding.toggleDayDetails;
        String dayCollapsed = getString(R.string.attendance_collapsed);
        new StateDescriptionSetter(R.id.tag_state_description, CharSequence.class, 64, 30, 1).set(dayToggle, dayCollapsed);
        // The label uses the quantity-0 plural form until new data arrives.
        binding.toggleDayDetails.setText(getResources()
                .getQuantityString(R.plurals.attendance_daily_details, 0, 0));
        // Both toggles are disabled while the data is unset.
        binding.toggleSalaryDetails.setEnabled(false);
        binding.toggleDayDetails.setEnabled(false);
    }

    public final void updateInstruction() {
        if (challenge == null) return;
        // Maps the challenge's current step to an instruction. Unknown step names fall back to the
        // default text.
        String instruction = switch (challenge.currentStep()) {
            case "turn_positive" -> "Turn your head slowly to your left";
            case "turn_negative" -> "Turn your head slowly to your right";
            case "closed" -> "Close both eyes briefly";
            case "center" -> "Face the camera and open your eyes";
            case "selfie" -> "Face the camera, then tap Take selfie";
            case "done" -> "Checking location and uploading…";
            default -> "Face the camera with both eyes open";
        };
        // Text is set only when it changes, which avoids repeated relayout on each call.
        if (!instruction.contentEquals(binding.challengeInstruction.getText())) {
            binding.challengeInstruction.setText(instruction);
        }
        // The step total comes from the capture config's "steps" array.
        int total = captureConfig.optJSONArray("steps").length();
        binding.captureProgress.setMax(total);
        binding.captureProgress.setProgressCompat(challenge.stepIndex, true);
        // Shows stepIndex+1 capped at the total. For example, stepIndex 3 of 3 steps shows "3 of
        // 3", not "4 of 3".
        binding.captureStep.setText(getString(R.string.attendance_capture_progress,
                Math.min(total, challenge.stepIndex + 1), total));
    }

    public final Bitmap buildContactSheet() {
        int cellWidth = 180;
        int cellHeight = 270;
        int columns = 3;
        // Ceiling division: 7 frames in 3 columns need 3 rows, giving a 540×810 sheet.
        int rows = (capturedFrames.size() + columns - 1) / columns;
        // RGB_565 has no alpha channel, so the sheet is filled with white first.
        Bitmap sheet = Bitmap.createBitmap(cellWidth * columns, cellHeight * rows, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(sheet);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(13f);
        for (int index = 0; index < capturedFrames.size(); index++) {
            // Frames fill cells left to right and then top to bottom. For example, index 4 lands
            // at column 1, row 1, which is left 180 and top 270. Frames are drawn at their own
            // size, not scaled to the cell.
            int left = index % columns * cellWidth;
            int top = index / columns * cellHeight;
            canvas.drawBitmap(capturedFrames.get(index), left, top, paint);
            JSONObject step = captureSteps.optJSONObject(index);
            // The label is the 1-based frame number plus the step name from the matching
            // captureSteps entry. It is drawn 258 px down, near the bottom of the 270 px cell.
            canvas.drawText((index + 1) + " " + step.optString("step"), left + 4, top + 258, paint);
        }
        return sheet;
    }

    public final void recycleFrames() {
        // Frames are recycled first and then the list is cleared, so no recycled bitmap is left in
        // it.
        for (Bitmap frame : capturedFrames) frame.recycle();
        capturedFrames.clear();
    }

    public final String formatDate(String value, String pattern) {
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Strict parsing rejects impossible dates such as month 13 instead of rolling them
            // over.
            input.setLenient(false);
            input.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat output = new SimpleDateFormat(pattern, Locale.getDefault());
            // Input and output both use UTC, so a date never shifts by a day. Only the output
            // pattern uses the device locale.
            output.setTimeZone(TimeZone.getTimeZone("UTC"));
            return output.format(input.parse(value));
        } catch (Exception parseError) {
            // A null or empty value shows the "today" string. Any other text that does not parse
            // is shown as it is.
            return value == null || value.isEmpty() ? getString(R.string.attendance_today) : value;
        }
    }
}
