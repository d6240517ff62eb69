package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cynetro.teacherapp.school.activity.LoginActivity;

/** The sign-in screen's buttons: 0 back, 2 change number. */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        LoginViews views = activity.loginViews;
        switch (kind) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 2:
                ((TextInputEditText) views.otp).setText("");
                ((TextInputLayout) views.otpLayout).setError(null);
                ((LinearLayout) views.otpStepGroup).setVisibility(View.GONE);
                ((LinearLayout) views.phoneStepGroup).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
