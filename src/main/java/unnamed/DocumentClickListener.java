/*
 * Handles a tap on a homework attachment row. If a local copy exists, the tap opens it in another
 * app; otherwise it starts a download and shows progress in the row. The row itself is passed to
 * Downloader as the ProgressListener, so the download's percent updates, its finished file (which
 * is then opened) and its failure all come back to the same views.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cynetro.teacherapp.thholychildacademy.R;

import java.io.File;
import java.util.Locale;

/**
 * A tap on a homework document row (audio and voice notes included): a downloaded file opens in
 * another app through the FileProvider; otherwise it is downloaded with the row's progress shown,
 * and opened when it is there.
 */
public final class DocumentClickListener implements View.OnClickListener, ProgressListener {
    public final Object adapter;
    public final HomeworkAttachment attachment;
    public final ImageView downloadIcon;
    public final LinearLayout progressContainer;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final TextView nameText;

    public DocumentClickListener(Object adapter, HomeworkAttachment attachment, ImageView downloadIcon,
            LinearLayout progressContainer, ProgressBar progressBar, TextView progressText, TextView nameText) {
        this.adapter = adapter;
        this.attachment = attachment;
        this.downloadIcon = downloadIcon;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.nameText = nameText;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // LocalFiles.find is given both the server file name and the display name. Any non-null
        // result is opened at once, with no network call.
        File local = LocalFiles.find(context, attachment.fileName, attachment.name);
        if (local != null) {
            open(context, local);
            return;
        }
        // A download already running for this server name is left alone, and this row is not added
        // to it, so the tap changes nothing on screen.
        if (Downloader.isDownloading(attachment.fileName)) {
            return;
        }
        // The progress row is shown at 0% before the first report arrives, because Downloader
        // posts a percent only after the first chunk is written.
        downloadIcon.setVisibility(View.GONE);
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressText.setText("0%");
        Downloader.download(context, attachment.fileName, this);
    }

    @Override
    public void setProgress(int progress) {
        // Values are whole percents from Downloader, e.g. 40000 of 160000 bytes gives 25, shown as
        // "25%". They stay 0 when the server sends no length.
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }

    @Override
    public void showPlayIcon(File file) {
        // The icon is given the done image but left hidden, and the file opens straight away
        // instead.
        progressContainer.setVisibility(View.GONE);
        downloadIcon.setImageResource(R.drawable.download_done_24);
        downloadIcon.setVisibility(View.GONE);
        open(nameText.getContext(), file);
    }

    @Override
    public void showDownloadIcon() {
        // The download icon comes back, so a later tap can start the download again.
        progressContainer.setVisibility(View.GONE);
        downloadIcon.setImageResource(R.drawable.file_download);
        downloadIcon.setVisibility(View.VISIBLE);
        Toast.makeText(nameText.getContext(), R.string.hw_download_failed, Toast.LENGTH_SHORT).show();
    }

    /** Opens a downloaded file in another app, by its MIME type. */
    private void open(Context context, File file) {
        // The authority is the package name plus ".provider". Together with the read-grant flag
        // below, this content URI lets the other app read a file kept in this app's storage.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        String mime = attachment.mimeType;
        // When the attachment has no MIME type, it is taken from the extension, lower-cased with
        // Locale.US, so "Notes.PDF" looks up "pdf". A name with no dot gives null.
        if (mime == null || mime.isEmpty()) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mime == null ? "*/*" : mime)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.hw_no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }
}
