/*
 * Shows a live QR scanner for taking attendance. onCreate inflates the layout, looks up each
 * required child view in turn and builds the binding, or fails with the resource name of the first
 * view it could not find. With a network connection it then syncs the exact-time switch with the
 * use_exact_attendance_time setting, wires the two buttons, starts continuous decoding, and either
 * shows the scanner or asks for the CAMERA permission through the launcher registered at
 * construction. onPause and onResume pause and resume the camera, and showConfirmDialog asks the
 * user to confirm a student, class and section before submitting.
 */
package cynetro.teacherapp.school.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.WeakHashMap;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CancelHandler;
import unnamed.CheckedChangeListener;
import unnamed.ClickHandler;
import unnamed.DismissHandler;
import unnamed.EdgeToEdgeHelper;
import unnamed.IndexChecks;
import unnamed.QrScannerBinding;
import unnamed.ResultHandler;
import unnamed.ScanResultCallback;
import unnamed.StringFormat;
import unnamed.SubmitHandler;
import unnamed.ViewFinder;
import unnamed.ViewInsetsHelper;
import unnamed.ViewTagStore;

public class QrScannerActivity extends BaseActivity {
    public static final int STATIC_INIT_MARKER;
    /**
     * Set only in onCreate, once every required view has been found; onPause and onResume
     * dereference it without a check, so they rely on onCreate having reached that point.
     */
    public QrScannerBinding binding;
    public String lastScannedValue = null;
    public boolean cameraPermissionAsked = false;
    /**
     * Created in the constructor because AndroidX requires registerForActivityResult to run before
     * the activity reaches STARTED, which allows the launch from onCreate.
     */
    public final ActivityResultLauncher<String> permissionLauncher;

    static {
        STATIC_INIT_MARKER = 0;
    }

    public QrScannerActivity() {
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        // The grant or denial is delivered to a ResultHandler built with selector 0 and this
        // activity.
        permissionLauncher = registerForActivityResult(contract, new ResultHandler(0, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        View view = getLayoutInflater()
                .inflate(cynetro.teacherapp.thholychildacademy.R.layout.activity_qr_scanner, null, false);
        // missingId always holds the id being looked up, so if a lookup returns null the failure
        // at the end of the method names that view; each lookup runs only after the previous view
        // was found.
        int missingId = cynetro.teacherapp.thholychildacademy.R.id.barcodeScannerView;
        DecoratedBarcodeView barcodeScannerView = (DecoratedBarcodeView) ViewFinder.findChildView(view,
                cynetro.teacherapp.thholychildacademy.R.id.barcodeScannerView);
        if (barcodeScannerView != null) {
            missingId = cynetro.teacherapp.thholychildacademy.R.id.openSettingsButton;
            Button openSettingsButton = (Button) ViewFinder.findChildView(view,
                    cynetro.teacherapp.thholychildacademy.R.id.openSettingsButton);
            if (openSettingsButton != null) {
                missingId = cynetro.teacherapp.thholychildacademy.R.id.permissionDeniedContainer;
                LinearLayout permissionDeniedContainer = (LinearLayout) ViewFinder.findChildView(view,
                        cynetro.teacherapp.thholychildacademy.R.id.permissionDeniedContainer);
                if (permissionDeniedContainer != null) {
                    missingId = cynetro.teacherapp.thholychildacademy.R.id.scannerContainer;
                    RelativeLayout scannerContainer = (RelativeLayout) ViewFinder.findChildView(view,
                            cynetro.teacherapp.thholychildacademy.R.id.scannerContainer);
                    if (scannerContainer != null) {
                        missingId = cynetro.teacherapp.thholychildacademy.R.id.selectedStatusText;
                        TextView selectedStatusText = (TextView) ViewFinder.findChildView(view,
                                cynetro.teacherapp.thholychildacademy.R.id.selectedStatusText);
                        if (selectedStatusText != null) {
                            missingId = cynetro.teacherapp.thholychildacademy.R.id.setStatusButton;
                            Button setStatusButton = (Button) ViewFinder.findChildView(view,
                                    cynetro.teacherapp.thholychildacademy.R.id.setStatusButton);
                            if (setStatusButton != null) {
                                missingId = cynetro.teacherapp.thholychildacademy.R.id.timeToggleSwitch;
                                SwitchCompat timeToggleSwitch = (SwitchCompat) ViewFinder.findChildView(view,
                                        cynetro.teacherapp.thholychildacademy.R.id.timeToggleSwitch);
                                if (timeToggleSwitch != null) {
                                    RelativeLayout root;
                                    // The inflated root itself must be a RelativeLayout; any other
                                    // root type throws ClassCastException here.
                                    binding = new QrScannerBinding(root = (RelativeLayout) view, barcodeScannerView,
                                            openSettingsButton, permissionDeniedContainer, scannerContainer,
                                            selectedStatusText, setStatusButton, timeToggleSwitch);
                                    setContentView(root);
                                    RelativeLayout rootView = binding.rootView;
                                    IndexChecks insetsCallback = new IndexChecks(26);
                                    WeakHashMap viewMap = ViewTagStore.viewMap;
                                    // The insets callback goes on the root view after
                                    // setContentView has attached the layout to the window.
                                    ViewInsetsHelper.setInsetsListener(rootView, insetsCallback);
                                    // Without a network the method stops after the toast and the
                                    // error dialog, so the switch, buttons, decoder and permission
                                    // request are not set up in this instance.
                                    if (!AppUtils.isNetworkAvailable(this)) {
                                        Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
                                        AppUtils.showErrorDialogWithAction(this, "No internet connection",
                                                "Please check your internet connection and try again.");
                                        return;
                                    }
                                    SharedPreferences appSettings = PreferenceManager.getDefaultSharedPreferences(this);
                                    // The switch shows the saved setting, or false when it was
                                    // never written; the listener is attached only afterwards, so
                                    // this first setChecked cannot trigger it.
                                    binding.timeToggleSwitch
                                            .setChecked(appSettings.getBoolean("use_exact_attendance_time", false));
                                    binding.timeToggleSwitch
                                            .setOnCheckedChangeListener(new CheckedChangeListener(1, appSettings));
                                    // Both buttons share one handler class, and only the selector,
                                    // 0 for the set-status button and 1 for the open-settings
                                    // button, differs between them.
                                    binding.setStatusButton.setOnClickListener(new ClickHandler(this, 0));
                                    binding.openSettingsButton.setOnClickListener(new ClickHandler(this, 1));
                                    DecoratedBarcodeView scannerView = binding.barcodeScannerView;
                                    // The ScanResultCallback built with selector 1 receives the
                                    // decoded results; unlike decodeSingle, decodeContinuous keeps
                                    // the decoder running after a result instead of stopping after
                                    // the first one.
                                    ScanResultCallback scanCallback = new ScanResultCallback(1, this);
                                    BarcodeView barcodeView = scannerView.getBarcodeView();
                                    // Switch the scanner to continuous decoding with the wrapped callback
                                    scannerView.decodeContinuous(scanCallback);
                                    // 0 is PackageManager.PERMISSION_GRANTED. When granted, the
                                    // denied panel is hidden, the scanner panel shown and the
                                    // camera resumed; otherwise the request is launched and its
                                    // outcome goes to the launcher's handler.
                                    if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
                                        binding.permissionDeniedContainer.setVisibility(View.GONE);
                                        binding.scannerContainer.setVisibility(View.VISIBLE);
                                        binding.barcodeScannerView.resume();
                                        return;
                                    }
                                    permissionLauncher.launch("android.permission.CAMERA");
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric missingId
        // into the view's package:type/name form for the message.
        IndexChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing the inner BarcodeView stops the camera preview while the activity is not in the
        // foreground.
        binding.barcodeScannerView.getBarcodeView().pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The setting is read again because it can change while this activity is in the
        // background; CompoundButton notifies its listener only when the checked state actually
        // changes.
        binding.timeToggleSwitch
                .setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("use_exact_attendance_time", false));
        // The permission is checked again so that a grant made while away shows the scanner on
        // return; while it is still denied, nothing changes here.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            binding.permissionDeniedContainer.setVisibility(View.GONE);
            binding.scannerContainer.setVisibility(View.VISIBLE);
            binding.barcodeScannerView.resume();
        }
    }

    /**
     * Builds and shows a modal confirmation for one scanned student, whose three ids are also
     * handed to the Submit handler.
     */
    public final void showConfirmDialog(String studentId, String classId, String sectionId) {
        // Theme id 0 makes the builder use the context's default alert dialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0).setTitle("Confirm Attendance");
        // Example: studentId S1, classId C2 and sectionId A give the prefix "Student ID: S1", a
        // line break, "Class ID: C2 (Section: ", followed by sectionId and a closing parenthesis.
        String message = StringFormat.appendAndBuild(new StringBuilder("Student ID: ").append(studentId)
                .append("\nClass ID: ").append(classId).append(" (Section: "), sectionId, ")");
        AlertDialog.Builder params = builder;
        params.setMessage(message);
        // Not cancelable, so neither the back key nor a touch outside closes it; only Submit or
        // Cancel can.
        params.setCancelable(false);
        // SubmitHandler receives the same three ids that the message shows.
        builder.setPositiveButton("Submit", new SubmitHandler(this, studentId, classId, sectionId));
        builder.setNegativeButton("Cancel", new CancelHandler(this, 1));
        DismissHandler dismissHandler = new DismissHandler(0, this);
        // The dismiss listener runs whenever the dialog closes, after either button.
        builder.setOnDismissListener(dismissHandler);
        builder.show();
    }
}
