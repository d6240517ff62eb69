/*
 * Drives the two-step sign-in, one instance per button chosen by kind, reading the bound views
 * from the activity. Sending a code checks the number, stores it in pendingPhoneNumber, shows the
 * shared progress dialog and posts it. onCodeSent and onError dismiss that dialog and update the
 * screen. Verifying posts the stored number with the typed code, so it relies on the send step
 * having run first.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cynetro.teacherapp.school.activity.LoginActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The sign-in screen's buttons: 0 back, 1 send the one-time code, 2 change number, 3 verify the
 * code. As the send request's listener it moves the screen on to the code step.
 */
public final class LoginClickListener implements View.OnClickListener, ErrorReporter {
    public final LoginActivity activity;
    /**
     * Picks the button. Any value other than 0, 1 or 2 acts as verify.
     */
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
            case 1: {
                String phone = String.valueOf(((TextInputEditText) views.phoneNumber).getText()).trim();
                TextInputLayout layout = (TextInputLayout) views.phoneNumberLayout;
                if (phone.isEmpty()) {
                    layout.setError(activity.getString(R.string.error_phone_empty));
                    return;
                }
                // Exactly ten digits and nothing else. "9876543210" passes, while "+919876543210"
                // and "98765 43210" fail. Surrounding spaces were already trimmed.
                if (!phone.matches("\\d{10}")) {
                    layout.setError(activity.getString(R.string.error_phone_invalid));
                    return;
                }
                // Stored before the request, because onCodeSent shows it and the verify step sends
                // it.
                activity.pendingPhoneNumber = phone;
                // show first dismisses any dialog still up, so repeated taps leave one spinner.
                LoadingDialog.show(activity, activity.getString(R.string.sending_otp));
                post("/api/teacher/auth/send-otp.php", json("phone_number", phone, null, null));
                break;
            }
            // Back to the phone step, clearing the typed code and its error so the next code
            // starts empty.
            case 2:
                ((TextInputEditText) views.otp).setText("");
                ((TextInputLayout) views.otpLayout).setError(null);
                ((LinearLayout) views.otpStepGroup).setVisibility(View.GONE);
                ((LinearLayout) views.phoneStepGroup).setVisibility(View.VISIBLE);
                break;
            default: {
                String otp = String.valueOf(((TextInputEditText) views.otp).getText()).trim();
                if (otp.isEmpty()) {
                    ((TextInputLayout) views.otpLayout).setError(activity.getString(R.string.error_otp_empty));
                    return;
                }
                LoadingDialog.show(activity, activity.getString(R.string.verifying_otp));
                // The reply goes to the handler built here, not to this listener's onCodeSent or
                // onError.
                new ApiRequest(activity, 5).postJson(activity.getString(R.string.website_url) + "/api/teacher/auth/verify-otp.php",
                        json("phone_number", activity.pendingPhoneNumber, "otp", otp), new MultiCallbackHandler(16, activity));
                break;
            }
        }
    }

    /**
     * Posts the body as UTF-8 JSON to the site URL plus path, asynchronously on a new client. This
     * listener is handed into the enqueued callback.
     */
    private void post(String path, JSONObject body) {
        Request request = new Request.Builder().url(activity.getString(R.string.website_url) + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"))).build();
        new OkHttpClient().newCall(request).enqueue(new TaggedHolder(31, this));
    }

    /**
     * With key2 null only the first pair is put. A null value leaves its key out, since org.json
     * removes a key put with null.
     */
    private static JSONObject json(String key, String value, String key2, String value2) {
        try {
            JSONObject body = new JSONObject().put(key, value);
            return key2 == null ? body : body.put(key2, value2);
        } catch (JSONException e) {
            // Rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** The code was sent: the screen moves to the code step. */
    @Override
    public void onCodeSent(String message) {
        // Dismisses the send spinner, then swaps the groups so only the code step shows.
        LoadingDialog.dismiss();
        LoginViews views = activity.loginViews;
        ((LinearLayout) views.phoneStepGroup).setVisibility(View.GONE);
        ((LinearLayout) views.otpStepGroup).setVisibility(View.VISIBLE);
        ((TextView) views.otpSentTo).setText(activity.getString(R.string.otp_sent_to, activity.pendingPhoneNumber));
    }

    /** The server refused the number, or the request failed. */
    @Override
    public void onError(String message) {
        // The message appears as the phone field's error, because the number step is still on
        // screen.
        LoadingDialog.dismiss();
        ((TextInputLayout) activity.loginViews.phoneNumberLayout).setError(message);
    }
}
