package unnamed;

import cynetro.teacherapp.school.activity.HomeWorkActivity;

/**
 * Reports the state of one homework send to its screen (the helpers also call it StatusReporter
 * and SendResultCallback): label names what is sent ("" for text, "ভয়েস নোট" for a voice note), and
 * a failure is shown on the UI thread by TaskRunnable2 kind 14.
 */
public class LoadingDialog {
    public final HomeWorkActivity activity;
    public final String label;

    public LoadingDialog(HomeWorkActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    public void onError(String message) {
        // Posted to the UI thread because an error may arrive on an HTTP thread; kind 14 shows it
        // with the label.
        activity.runOnUiThread(new TaskRunnable2(this, label, message, 14));
    }

    /** The same report as onError, from the HTTP thread of an upload. */
    public void showMessage(String message) {
        activity.runOnUiThread(new TaskRunnable2(this, label, message, 14));
    }

    /** The sign-in's progress dialog (a second role of the name): a spinner and a message, until dismiss(). */
    public static android.app.Dialog shown;

    public static void show(android.app.Activity activity, String message) {
        // Any dialog still showing is closed first, so shown only ever holds one dialog.
        dismiss();
        android.widget.LinearLayout box = new android.widget.LinearLayout(activity);
        box.setPadding(48, 48, 48, 48);
        box.setGravity(android.view.Gravity.CENTER_VERTICAL);
        box.addView(new android.widget.ProgressBar(activity));
        android.widget.TextView text = new android.widget.TextView(activity);
        text.setText(message);
        text.setPadding(32, 0, 0, 0);
        box.addView(text);
        shown = new AppAlertDialog(activity);
        ((AppAlertDialog) shown).setView(box);
        // It cannot be cancelled by the user, so every path that shows it must end in dismiss().
        shown.setCancelable(false);
        shown.show();
    }

    public static void dismiss() {
        if (shown != null) {
            shown.dismiss();
            // Cleared so that a second dismiss() does nothing.
            shown = null;
        }
    }
}
