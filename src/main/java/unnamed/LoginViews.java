/*
 * Holds the sign-in screen's views in untyped fields. LoginClickListener casts each one to its
 * widget type, so every field must hold the matching view.
 */
package unnamed;

/** The sign-in screen's bound views. */
public final class LoginViews {
    public final int kind;
    public Object changeNumber;
    public Object logo;
    public Object otp;
    public Object otpLayout;
    public Object otpSentTo;
    public Object otpStepGroup;
    public Object phoneNumber;
    public Object phoneNumberLayout;
    public Object phoneStepGroup;
    public Object sendOtpButton;
    public Object toolbar;
    public Object verifyOtpButton;

    public LoginViews(int kind) {
        this.kind = kind;
    }
}
