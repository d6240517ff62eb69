/*
 * Handles clicks on the homework chat screen for one of four roles fixed at construction: sending
 * the typed text and any selected attachments, calling loadPage(1) while disconnected, going back,
 * or showing a sheet of attachment sources. Sending reads the activity's flags, selectedMedia,
 * mediaType and message field, adds a pending entry, then hands a request to the background
 * executor of messageSender's services or to the activity's own executor. It keeps no state of its
 * own beyond the action and the activity.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.util.ArrayList;

// Click handler for the HomeWorkActivity buttons; the action number selects which button it serves.
public final class HomeWorkClickListener implements View.OnClickListener {
    /**
     * 0 sends, 1 loads, 2 goes back, and any other value opens the attachment sheet.
     */
    public final int action;
    public final HomeWorkActivity activity;

    public HomeWorkClickListener(HomeWorkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.action;
        HomeWorkActivity homeWorkActivity = this.activity;
        switch (i2) {
            case 0:
                ArrayList attachments = homeWorkActivity.selectedMedia;
                // Sending is refused while a send is running, while media is still being prepared,
                // or while the chat is not connected, and the click is dropped with no feedback.
                if (homeWorkActivity.isSending || homeWorkActivity.isPreparingMedia || !homeWorkActivity.isChatConnected) {
                    return;
                }
                // A null field counts as empty, and trimming makes input of only spaces count as
                // no text.
                String text = homeWorkActivity.binding.etMessage.getText() == null ? "" : homeWorkActivity.binding.etMessage.getText().toString().trim();
                if (text.isEmpty()) {
                    text = null;
                }
                // At least one of text or attachments must be present, and with neither nothing is
                // queued.
                if (attachments.isEmpty() && text == null) {
                    return;
                }
                // The pending entry shows the text, or a placeholder string when only attachments
                // are sent.
                homeWorkActivity.addPendingMessage(text == null ? homeWorkActivity.getString(R.string.hw_attachment_pending) : text);
                // Text only: a TextMessageRequest for the current section runs on the background
                // executor of messageSender's services.
                if (attachments.isEmpty()) {
                    BindingFactory repository = homeWorkActivity.messageSender;
                    String sectionId = homeWorkActivity.sectionId;
                    LoadingDialog callback = new LoadingDialog(homeWorkActivity, "");
                    TextMessageRequest request = new TextMessageRequest(sectionId, text, 11);
                    ((ServiceHolder) repository.services).executors.background().execute(new TaskRunnable2(repository, callback, request, 21));
                    return;
                }
                // The send works on a copy, so later changes to selectedMedia do not affect it.
                ArrayList items = new ArrayList(attachments);
                // When mediaType is "media" every item goes through SendMediaTask on the
                // activity's executor, whatever the count; otherwise the items are sent as
                // documents.
                if ("media".equals(homeWorkActivity.mediaType)) {
                    homeWorkActivity.executor.execute(new SendMediaTask(homeWorkActivity, items, text, 0));
                    return;
                }
                // Two or more documents go out as one document_album upload, while exactly one
                // goes out as a single document upload with its Uri.
                if (items.size() > 1) {
                    BindingFactory albumSender = homeWorkActivity.messageSender;
                    String albumSectionId = homeWorkActivity.sectionId;
                    LoadingDialog albumCallback = new LoadingDialog(homeWorkActivity, "ডকুমেন্ট অ্যালবাম");
                    UploadJob albumRequest = new UploadJob(albumSender, albumSectionId, "document_album", text, new ArrayList(items), 0);
                    ((ServiceHolder) albumSender.services).executors.background().execute(new TaskRunnable2(albumSender, albumCallback, albumRequest, 21));
                    return;
                }
                Uri uri = (Uri) items.get(0);
                BindingFactory documentSender = homeWorkActivity.messageSender;
                String documentSectionId = homeWorkActivity.sectionId;
                LoadingDialog documentCallback = new LoadingDialog(homeWorkActivity, "");
                UploadJob documentRequest = new UploadJob(documentSender, documentSectionId, "document", text, uri, 1);
                ((ServiceHolder) documentSender.services).executors.background().execute(new TaskRunnable2(documentSender, documentCallback, documentRequest, 21));
                return;
            case 1:
                // loadPage(1) runs only when the chat is disconnected and no recording is in
                // progress.
                if (homeWorkActivity.isChatConnected) {
                    return;
                }
                if (homeWorkActivity.isRecording) {
                    return;
                }
                homeWorkActivity.loadPage(1);
                return;
            case 2:
                // Going through the dispatcher lets any registered back callbacks receive the
                // event.
                homeWorkActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                // Each sheet option gets its own listener code with the dialog: 0 for gallery, 1
                // for camera, 2 for document.
                BottomSheetDialog dialog = new BottomSheetDialog(homeWorkActivity);
                View sheet = LayoutInflater.from(homeWorkActivity).inflate(R.layout.bottom_sheet_attachment, null);
                dialog.setContentView(sheet);
                LinearLayout optionGallery = sheet.findViewById(R.id.optionGallery);
                LinearLayout optionCamera = sheet.findViewById(R.id.optionCamera);
                LinearLayout optionDocument = sheet.findViewById(R.id.optionDocument);
                optionGallery.setOnClickListener(new AttachmentOptionListener(homeWorkActivity, dialog, 0));
                optionCamera.setOnClickListener(new AttachmentOptionListener(homeWorkActivity, dialog, 1));
                optionDocument.setOnClickListener(new AttachmentOptionListener(homeWorkActivity, dialog, 2));
                dialog.show();
                return;
        }
    }
}
