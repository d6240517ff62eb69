package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

/**
 * Clicks that show a picture or a record, by kind; owner is the object that built the listener.
 * Kind 0: a present day of the student profile's calendar (payload, an AttendanceRecord) shows
 * its date and time. Kind 1: a homework photo cell (payload, its HomeworkAttachment) opens the
 * photo in the full-screen viewer, from its downloaded copy or else from the school server. Kind 2:
 * the teacher photo (payload, its URL) opens the full-screen viewer.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final int kind;

    public ImageClickListener(Object owner, Object payload, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                AttendanceRecord record = (AttendanceRecord) payload;
                // A null or empty time shows as "-" rather than a blank line.
                String time = record.time == null || record.time.isEmpty() ? "-" : record.time;
                // For kind 0 the owner must be a CalendarAdapter; any other owner throws
                // ClassCastException here.
                new AlertDialog.Builder(((CalendarAdapter) owner).context)
                        .setTitle("Present")
                        .setMessage("Date: " + AppUtils.formatDate(record.date) + "\nTime: " + time)
                        .setPositiveButton("OK", null)
                        .show();
                break;
            }
            case 1: {
                HomeworkAttachment photo = (HomeworkAttachment) payload;
                // Prefers the downloaded copy. Without one, the path is the website_url string,
                // then "/uploads/homework/", then the file name.
                java.io.File local = LocalFiles.find(view.getContext(), photo.fileName, photo.name);
                String source = local != null ? local.getAbsolutePath()
                        : view.getContext().getString(cynetro.teacherapp.thholychildacademy.R.string.website_url)
                                + "/uploads/homework/" + photo.fileName;
                // A photo cell may be a layout wrapping its image, so its first child is shown. If
                // that child is not an ImageView, or the group is empty and gives null, a fresh
                // ImageView stands in so the viewer still opens.
                View shown = view instanceof android.view.ViewGroup ? ((android.view.ViewGroup) view).getChildAt(0) : view;
                AppUtils.showImageViewer(shown instanceof ImageView ? (ImageView) shown : new ImageView(view.getContext()), source);
                break;
            }
            case 2:
                // Kind 2 needs the clicked view itself to be an ImageView and the payload a URL
                // string, or the casts throw.
                AppUtils.showImageViewer((ImageView) view, (String) payload);
                break;
            default:
                break;
        }
    }
}
