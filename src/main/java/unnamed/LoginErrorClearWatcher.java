/*
 * A TextWatcher bound to one LoginActivity input that clears that input's error as soon as its
 * text changes. fieldIndex 0 targets the phone-number field and its layout, and any other value
 * targets the OTP field and its layout. Only onTextChanged changes anything; the other callbacks
 * return without effect.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cynetro.teacherapp.school.activity.LoginActivity;

public final class LoginErrorClearWatcher implements TextWatcher {

    /**
     * 0 selects the phone-number views; every other value selects the OTP views.
     */
    public final int fieldIndex;
    public final LoginActivity activity;

    public LoginErrorClearWatcher(LoginActivity activity, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (fieldIndex) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (fieldIndex) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (fieldIndex) {
            case 0: {
                LoginActivity activity = this.activity;
                // The edit text and its TextInputLayout are both cleared when either shows an
                // error, so an error set on only one of them still goes away. When neither has an
                // error, setError is not called, leaving repeated keystrokes with nothing to do.
                if (((TextInputEditText)
                                activity.loginViews.phoneNumber)
                                .getError() != null
                        || ((TextInputLayout) activity.loginViews.phoneNumberLayout).getError() != null) {
                    ((TextInputEditText) activity.loginViews.phoneNumber).setError(null);
                    ((TextInputLayout) activity.loginViews.phoneNumberLayout).setError(null);
                }
                break;
            }
            default: {
                LoginActivity activity = this.activity;
                // The same rule applies to the OTP edit text and its layout.
                if (((TextInputEditText) activity.loginViews.otp).getError() != null
                        || ((TextInputLayout) activity.loginViews.otpLayout).getError() != null) {
                    ((TextInputEditText) activity.loginViews.otp).setError(null);
                    ((TextInputLayout) activity.loginViews.otpLayout).setError(null);
                }
                break;
            }
        }
    }

    private void notifyBeforeEditFirst(int start, int count, int after, CharSequence text) {}

    private void notifyAfterEditFirst(Editable editable) {}

    private void notifyBeforeEditSecond(int start, int count, int after, CharSequence text) {}

    private void notifyAfterEditSecond(Editable editable) {}
}
