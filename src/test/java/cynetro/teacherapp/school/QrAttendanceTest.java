/*
 * Robolectric tests for taking one student's attendance by QR code from the class attendance
 * screen. openScanner follows the QR button's start intent into a live QrScannerActivity and keeps
 * its controller, so a test can pause and resume that same scanner later. scan renders a card's
 * text as a QR camera frame, decodes it with the scanning library and posts the result to the
 * scanner's own result handler. The tests then check the confirm dialog, the JSON handed to the
 * started service, the toasts for codes that are refused, and the camera permission panel. Helpers
 * shared with ClassAttendanceTest open the list, find dialogs, confirm and run the service.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.SourceData;

import cynetro.teacherapp.school.activity.QrScannerActivity;
import cynetro.teacherapp.school.activity.StudentListActivity;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** QR attendance: a student's card scanned on the class attendance screen's scanner, then submitted. */
@RunWith(RobolectricTestRunner.class)
public class QrAttendanceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openScanner and null before it; the permission test drives pause and resume through
     * it.
     */
    private ActivityController<QrScannerActivity> scanner;

    @Before
    public void signIn() {
        // The server's clock is set to today at 10:00, so the day it records matches the device's
        // date when the class list is reopened.
        TestApp.server();
        stubserver.SchoolServer.setNow(LocalDate.now() + "T10:00");
        TestApp.signIn("101");
    }

    /** The scanner as the class attendance screen's QR button opens it. */
    private QrScannerActivity openScanner() {
        StudentListActivity list = ClassAttendanceTest.open();
        // Under Robolectric the click only records the start intent; building the scanner from
        // that intent gives it the extras the list put there, and setup() runs it through create,
        // start and resume.
        list.binding.qrScanButton.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        scanner = Robolectric.buildActivity(QrScannerActivity.class, intent).setup();
        return scanner.get();
    }

    /**
     * The camera shows a card with this text: the frame is decoded as the scanner's decoder thread does (the
     * library's Decoder on the frame's luminance) and the result goes to the scanner's result handler.
     */
    static void scan(QrScannerActivity activity, String text) throws Exception {
        // The card is drawn as a 240 by 240 frame, one module grid scaled to fill it.
        int size = 240;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // An NV21 frame holds width×height luma bytes followed by half as many interleaved chroma
        // bytes: 240×240 = 57600 plus 28800 = 86400 bytes.
        byte[] nv21 = new byte[size * size * 3 / 2];
        // 128 is neutral chroma; the luma plane is overwritten just below.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Dark modules become luma 0 and light ones 255, so the decoder's luminance source
                // sees black on white.
                nv21[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        SourceData frame = new SourceData(nv21, size, size, ImageFormat.NV21, 0);
        // The crop covers the whole frame, so createSource hands the decoder every pixel.
        frame.setCropRect(new Rect(0, 0, size, size));
        // A decoder built with no hints decodes the frame's luminance, and BarcodeResult pairs
        // what it finds with the frame it came from.
        BarcodeResult result = new BarcodeResult(
                new DefaultDecoderFactory().createDecoder(new HashMap<>()).decode(frame.createSource()), frame);
        // resultHandler is a private field of BarcodeView, so it is reached by reflection; the
        // decode-succeeded message id is the one that handler reacts to.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(activity.binding.barcodeScannerView.getBarcodeView()))
                .obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget();
        // Idling the main looper delivers the message and anything the scanner posts in reply
        // before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * position indexes the list in the status dialog; the first test shows that index 2 sets
     * "Leave".
     */
    private static void chooseStatus(QrScannerActivity activity, int position) {
        activity.binding.setStatusButton.performClick();
        ClassAttendanceTest.dialog().getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedCardConfirmedIsRecordedWithTheChosenStatus() throws Exception {
        // Granting the camera before the scanner opens shows the scanner at once instead of asking
        // for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        QrScannerActivity activity = openScanner();
        assertEquals(View.VISIBLE, activity.binding.scannerContainer.getVisibility());
        chooseStatus(activity, 2);
        assertEquals("Status: Leave", activity.binding.selectedStatusText.getText().toString());
        // The time switch is flipped before the scan; the sent time is checked below only for its
        // hh:mm:ss form.
        activity.binding.timeToggleSwitch.performClick();

        scan(activity, "{\"student_id\":\"7102\",\"class_id\":\"7\",\"section_id\":\"71\"}");
        assertTrue(TestApp.texts(ClassAttendanceTest.dialog().getWindow().getDecorView())
                .contains("Student ID: 7102\nClass ID: 7 (Section: 71)"));
        ClassAttendanceTest.confirm();
        // Confirming starts a service whose "attendance_data" extra is a JSON object with an
        // "attendance_list" array.
        Intent started = shadowOf(app).getNextStartedService();
        JSONArray sent = new JSONObject(started.getStringExtra("attendance_data")).getJSONArray("attendance_list");
        assertEquals(1, sent.length());
        assertEquals("7102", sent.getJSONObject(0).getString("student_id"));
        assertEquals("leave", sent.getJSONObject(0).getString("status"));
        assertTrue(sent.getJSONObject(0).getString("time").matches("\\d\\d:\\d\\d:\\d\\d"));
        // runService runs the started service and returns the message it shows.
        assertEquals("Attendance saved for 1 student.", ClassAttendanceTest.runService(started));
        assertFalse("the scanner takes the next card", activity.cameraPermissionAsked);

        // Reopening the class list reads back what the server saved: the scanned student is on
        // Leave while another student keeps Present.
        StudentListActivity next = ClassAttendanceTest.open();
        assertTrue(ClassAttendanceTest.row(next, "Bidisha Paul").radioLeave.isChecked());
        assertTrue(ClassAttendanceTest.row(next, "Arnab Ghosh").radioPresent.isChecked());
    }

    @Test
    public void aCodeThatIsNotAStudentCardShowsItsErrorAndSubmitsNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        QrScannerActivity activity = openScanner();
        // A scan before any status is chosen only shows a toast.
        scan(activity, "{\"student_id\":\"7102\",\"class_id\":\"7\",\"section_id\":\"71\"}");
        assertEquals("Please select a status first!", ShadowToast.getTextOfLatestToast());
        chooseStatus(activity, 0);
        // Clearing the dialog shadow drops the status chooser, so the null check below sees only
        // dialogs the bad scans could open.
        ShadowDialog.reset();
        // A URL is not JSON at all, while the next card is JSON without a class ID; each gets its
        // own message.
        scan(activity, "https://example.com/menu");
        assertEquals("Invalid QR Format", ShadowToast.getTextOfLatestToast());
        scan(activity, "{\"student_id\":\"7102\"}");
        assertEquals("Invalid QR: Missing Student or Class ID", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Neither refused scan starts the attendance service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void withoutTheCameraThePermissionPanelShowsUntilItIsAllowed() {
        // Without the camera granted, opening the scanner requests it.
        QrScannerActivity activity = openScanner();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Robolectric shows no system permission dialog, so the denial is passed to the activity
        // directly.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, activity.binding.permissionDeniedContainer.getVisibility());
        assertEquals(View.GONE, activity.binding.scannerContainer.getVisibility());

        activity.binding.openSettingsButton.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Allowed in the system settings, then back on the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Resuming the same scanner after the grant swaps the denied panel for the scanner.
        scanner.pause().resume();
        assertEquals(View.GONE, activity.binding.permissionDeniedContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.scannerContainer.getVisibility());
    }
}
