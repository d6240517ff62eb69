/*
 * Handles a tap on a homework video cell. If LocalFiles finds a copy on the device, PlayerControls
 * plays it. If Downloader is already fetching this file name, the tap does nothing. Otherwise the
 * cell swaps its overlay icon and size label for a progress bar and text reading 0%, and a
 * download starts. The adapter, the attachment and the four cell views are handed to the
 * MutableRecord that Downloader receives with that download.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A tap on a homework video cell: a downloaded video plays (PlayerControls); otherwise its download
 * starts, with the cell's progress shown (unless it is already running).
 */
public final class VideoCellClickListener implements View.OnClickListener {
    public final Object adapter;
    public final HomeworkAttachment attachment;
    public final double sizeMB;
    public final ProgressBar progressBar;
    public final ImageView overlayIcon;
    public final TextView sizeLabel;
    public final TextView progressText;

    public VideoCellClickListener(Object adapter, HomeworkAttachment attachment, double sizeMB, ProgressBar progressBar,
            ImageView overlayIcon, TextView sizeLabel, TextView progressText) {
        this.adapter = adapter;
        this.attachment = attachment;
        this.sizeMB = sizeMB;
        this.progressBar = progressBar;
        this.overlayIcon = overlayIcon;
        this.sizeLabel = sizeLabel;
        this.progressText = progressText;
    }

    @Override
    public void onClick(View view) {
        // The lookup uses both the stored file name and the display name. A non-null result means
        // the video is already local, so it plays and none of the download views are touched.
        java.io.File local = LocalFiles.find(view.getContext(), attachment.fileName, attachment.name);
        if (local != null) {
            PlayerControls.show(view.getContext(), local);
            return;
        }
        // This check is by file name, so a repeated tap during a running download neither hides
        // the views again nor starts a second download of the same file.
        if (Downloader.isDownloading(attachment.fileName)) {
            return;
        }
        // The idle views are hidden and the progress views shown before the download is started,
        // with the text set to 0% so it begins from a known value.
        overlayIcon.setVisibility(View.GONE);
        sizeLabel.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText("0%");
        Downloader.download(view.getContext(), attachment.fileName,
                new MutableRecord(adapter, attachment, progressBar, progressText, sizeLabel, overlayIcon));
    }
}
