/*
 * Builds the phone-and-OTP sign-in screen. onCreate inflates the layout, looks up each required
 * child view in a fixed order and, once all are found, stores them in a LoginViews holder and
 * shows the layout. It then starts MainActivity and finishes at once when the SessionStore already
 * has saved accounts, or shows an error dialog and stops when there is no network. Otherwise it
 * runs AppSetup and wires the toolbar back button, the send, change-number and verify buttons and
 * both text fields to listeners; each listener receives this activity and a different int. The
 * phone step starts visible and the OTP step hidden.
 */
package cynetro.teacherapp.school.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

import cynetro.teacherapp.thholychildacademy.R;
import unnamed.AppSetup;
import unnamed.AppUtils;
import unnamed.Bootstrap;
import unnamed.BaseActivity;
import unnamed.EdgeToEdgeHelper;
import unnamed.IndexChecks;
import unnamed.LoginClickListener;
import unnamed.LoginErrorClearWatcher;
import unnamed.LoginViews;
import unnamed.SessionStore;
import unnamed.ToolbarBinding;
import unnamed.ViewFinder;
import unnamed.ViewInsetsHelper;
import unnamed.ViewTagStore;

/**
 * Its fields are public and are filled during onCreate, and every listener created there is handed
 * this activity.
 */
public class LoginActivity extends BaseActivity {
    public static final int CLINIT;

    /**
     * Assigned only after every view lookup has succeeded and the layout is shown, just before the
     * saved-account check that decides whether this screen is needed at all.
     */
    public SessionStore session;
    /**
     * Filled from the lookups in onCreate just before setContentView; the code below casts its
     * fields back to their widget types (Button, TextView, LinearLayout) before using them.
     */
    public LoginViews loginViews;
    public String pendingPhoneNumber;

    static {
        CLINIT = 0;
    }

    /**
     * Bootstrap.init runs before super.onCreate, and edge-to-edge handling is applied before any
     * layout is inflated or set as content.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bootstrap.init();
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.apply(this);

        // Inflated with no parent and without attaching, so the returned view is the layout's own
        // root; it is cast to CoordinatorLayout below and attached only by setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // missingId always names the lookup in progress: each step sets it before searching, so
        // when a lookup returns null the nested ifs fall through to the fail call at the end with
        // that ID. For example, if otpLayout is absent, missingId holds R.id.otpLayout when
        // control reaches the end, and the message ends with its full resource name in the
        // package:id/otpLayout form.
        int missingId = R.id.changeNumber;
        TextView changeNumber = (TextView) ViewFinder.findChildViewById(root, R.id.changeNumber);
        if (changeNumber != null) {
            missingId = R.id.loginSubtitle;
            // loginSubtitle, loginTitle and resendOtp are checked only for presence; they are not
            // copied into LoginViews and are not touched afterwards.
            if (ViewFinder.findChildViewById(root, R.id.loginSubtitle) != null) {
                missingId = R.id.loginTitle;
                if (ViewFinder.findChildViewById(root, R.id.loginTitle) != null) {
                    missingId = R.id.logo;
                    ShapeableImageView logo = (ShapeableImageView) ViewFinder.findChildViewById(root, R.id.logo);
                    if (logo != null) {
                        // The root is cast only after the earlier lookups have succeeded; this
                        // same object is what setContentView receives later.
                        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                        missingId = R.id.otp;
                        TextInputEditText otp = (TextInputEditText) ViewFinder.findChildViewById(root, R.id.otp);
                        if (otp != null) {
                            missingId = R.id.otpLayout;
                            TextInputLayout otpLayout = (TextInputLayout) ViewFinder.findChildViewById(root,
                                    R.id.otpLayout);
                            if (otpLayout != null) {
                                missingId = R.id.otpSentTo;
                                TextView otpSentTo = (TextView) ViewFinder.findChildViewById(root, R.id.otpSentTo);
                                if (otpSentTo != null) {
                                    missingId = R.id.otpStepGroup;
                                    LinearLayout otpStepGroup = (LinearLayout) ViewFinder.findChildViewById(root,
                                            R.id.otpStepGroup);
                                    if (otpStepGroup != null) {
                                        missingId = R.id.phoneNumber;
                                        TextInputEditText phoneNumber = (TextInputEditText) ViewFinder
                                                .findChildViewById(root, R.id.phoneNumber);
                                        if (phoneNumber != null) {
                                            missingId = R.id.phoneNumberLayout;
                                            TextInputLayout phoneNumberLayout = (TextInputLayout) ViewFinder
                                                    .findChildViewById(root, R.id.phoneNumberLayout);
                                            if (phoneNumberLayout != null) {
                                                missingId = R.id.phoneStepGroup;
                                                LinearLayout phoneStepGroup = (LinearLayout) ViewFinder
                                                        .findChildViewById(root, R.id.phoneStepGroup);
                                                if (phoneStepGroup != null) {
                                                    missingId = R.id.resendOtp;
                                                    if (ViewFinder.findChildViewById(root,
                                                            R.id.resendOtp) != null) {
                                                        missingId = R.id.sendOtpButton;
                                                        Button sendOtpButton = (Button) ViewFinder
                                                                .findChildViewById(root, R.id.sendOtpButton);
                                                        if (sendOtpButton != null) {
                                                            missingId = R.id.toolbar;
                                                            View toolbarView = ViewFinder.findChildViewById(root,
                                                                    R.id.toolbar);
                                                            if (toolbarView != null) {
                                                                // The toolbar is an included layout bound through
                                                                // ToolbarBinding, whose backButton and menuButton
                                                                // are configured after the checks.
                                                                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                                // For the verify button the ID is recorded only
                                                                // after the search fails, just below the success
                                                                // branch, so the failure message still names it.
                                                                Button verifyOtpButton = (Button) ViewFinder
                                                                        .findChildViewById(root, R.id.verifyOtpButton);
                                                                if (verifyOtpButton != null) {
                                                                    // Only views that are used after setup are copied
                                                                    // into the holder.
                                                                    LoginViews views = new LoginViews(0);
                                                                    views.changeNumber = changeNumber;
                                                                    views.logo = logo;
                                                                    views.otp = otp;
                                                                    views.otpLayout = otpLayout;
                                                                    views.otpSentTo = otpSentTo;
                                                                    views.otpStepGroup = otpStepGroup;
                                                                    views.phoneNumber = phoneNumber;
                                                                    views.phoneNumberLayout = phoneNumberLayout;
                                                                    views.phoneStepGroup = phoneStepGroup;
                                                                    views.sendOtpButton = sendOtpButton;
                                                                    views.toolbar = toolbar;
                                                                    views.verifyOtpButton = verifyOtpButton;
                                                                    loginViews = views;
                                                                    // The layout must be set before findViewById can
                                                                    // find main, which is why the insets setup follows
                                                                    // it.
                                                                    setContentView(rootLayout);

                                                                    View main = findViewById(R.id.main);
                                                                    // The main view and this IndexChecks object are
                                                                    // passed to ViewInsetsHelper.applyInsets.
                                                                    IndexChecks insetsListener = new IndexChecks(9);
                                                                    WeakHashMap viewMap = ViewTagStore.viewMap;
                                                                    ViewInsetsHelper.applyInsets(main, insetsListener);

                                                                    session = new SessionStore(this);
                                                                    // With any saved account, MainActivity is started
                                                                    // and this activity finishes and returns, so it
                                                                    // never reaches the network check, AppSetup or the
                                                                    // listener wiring.
                                                                    if (!session.getSavedAccounts().isEmpty()) {
                                                                        startActivity(new Intent(this, MainActivity.class));
                                                                        finish();
                                                                        return;
                                                                    }
                                                                    // Without a network a toast and an error dialog are
                                                                    // shown and the method returns before
                                                                    // AppSetup.setup, so none of the click or text
                                                                    // listeners below are attached in that case.
                                                                    if (!AppUtils.isNetworkAvailable(this)) {
                                                                        Toast.makeText(this, "No internet connection",
                                                                                Toast.LENGTH_SHORT).show();
                                                                        AppUtils.showErrorDialogWithAction(
                                                                                this,
                                                                                "No internet connection",
                                                                                "Please check your internet connection and try again."
                                                                        );
                                                                        return;
                                                                    }
                                                                    // Runs only after both the saved-account and network
                                                                    // checks have passed, and before any listener is
                                                                    // attached.
                                                                    AppSetup.setup(this);

                                                                    /**
                                                                     * Set OnClickListeners
                                                                     */
                                                                    ((ImageButton) ((ToolbarBinding) loginViews.toolbar).backButton)
                                                                            .setOnClickListener(new LoginClickListener(this, 0));
                                                                    ((ImageButton) ((ToolbarBinding) loginViews.toolbar).menuButton)
                                                                            .setVisibility(View.INVISIBLE);

                                                                    ((LinearLayout) loginViews.phoneStepGroup).setVisibility(View.VISIBLE);
                                                                    ((LinearLayout) loginViews.otpStepGroup).setVisibility(View.GONE);

                                                                    // School logo
                                                                    ((ShapeableImageView) loginViews.logo)
                                                                            .setImageResource(R.mipmap.ic_launcher);

                                                                    ((Button) loginViews.sendOtpButton)
                                                                            .setOnClickListener(new LoginClickListener(this, 1));
                                                                    ((TextView) loginViews.changeNumber)
                                                                            .setOnClickListener(new LoginClickListener(this, 2));

                                                                    ((TextInputEditText) loginViews.phoneNumber)
                                                                            .addTextChangedListener(new LoginErrorClearWatcher(this, 0));

                                                                    ((Button) loginViews.verifyOtpButton)
                                                                            .setOnClickListener(new LoginClickListener(this, 3));

                                                                    ((TextInputEditText) loginViews.otp)
                                                                            .addTextChangedListener(new LoginErrorClearWatcher(this, 1));
                                                                    // Returning here skips the fail call that ends the
                                                                    // method; that call is reached only when one of the
                                                                    // nested lookups came back null.
                                                                    return;
                                                                }
                                                                // Set only when verifyOtpButton was not found, so
                                                                // the shared fail call below reports that ID rather
                                                                // than the toolbar's.
                                                                missingId = R.id.verifyOtpButton;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // points at the view absent from activity_login.
        IndexChecks.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
