package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.util.ArrayList;

// Click handler for the HomeWorkActivity buttons; the action number selects which button it serves.
public final class AttachmentClickListener implements View.OnClickListener {
    public final int action;
    public final HomeWorkActivity activity;

    public AttachmentClickListener(HomeWorkActivity homeWorkActivity, int i) {
        this.action = i;
        this.activity = homeWorkActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.action;
        HomeWorkActivity homeWorkActivity = this.activity;
        switch (i2) {
            case 0:
                int i3 = HomeWorkActivity.sharedState;
                ArrayList attachments = homeWorkActivity.attachmentUris;
                if (homeWorkActivity.isSending || homeWorkActivity.isUploading || !homeWorkActivity.hasSendableInput) {
                    return;
                }
                String trim = homeWorkActivity.binding.messageInput.getText() == null ? "" : homeWorkActivity.binding.messageInput.getText().toString().trim();
                if (trim.isEmpty()) {
                    trim = null;
                }
                if (attachments.isEmpty() && trim == null) {
                    return;
                }
                homeWorkActivity.addPendingMessage(trim == null ? homeWorkActivity.getString(R.string.hw_attachment_pending) : trim);
                if (attachments.isEmpty()) {
                    HomeWorkRepository repository = homeWorkActivity.repository;
                    String str = homeWorkActivity.homeworkId;
                    SendResultCallback callback = new SendResultCallback(homeWorkActivity, "");
                    TextMessageRequest request = new TextMessageRequest(str, trim, 11);
                    ((HomeWorkDataSource) repository.dataSource).appExecutors.backgroundExecutor().execute(new RepositoryTask(repository, callback, request, 21));
                    return;
                }
                ArrayList arrayList2 = new ArrayList(attachments);
                if ("media".equals(homeWorkActivity.attachmentType)) {
                    homeWorkActivity.executor.execute(new MediaSendTask(homeWorkActivity, arrayList2, trim, 0));
                    return;
                }
                if (arrayList2.size() > 1) {
                    HomeWorkRepository repository2 = homeWorkActivity.repository;
                    String str2 = homeWorkActivity.homeworkId;
                    SendResultCallback callback2 = new SendResultCallback(homeWorkActivity, "ডকুমেন্ট অ্যালবাম");
                    AttachmentSendRequest albumRequest = new AttachmentSendRequest(repository2, str2, "document_album", trim, new ArrayList(arrayList2), 0);
                    ((HomeWorkDataSource) repository2.dataSource).appExecutors.backgroundExecutor().execute(new RepositoryTask(repository2, callback2, albumRequest, 21));
                    return;
                }
                Uri uri = (Uri) arrayList2.get(0);
                HomeWorkRepository repository3 = homeWorkActivity.repository;
                String str3 = homeWorkActivity.homeworkId;
                SendResultCallback callback3 = new SendResultCallback(homeWorkActivity, "");
                AttachmentSendRequest documentRequest = new AttachmentSendRequest(repository3, str3, "document", trim, uri, 1);
                ((HomeWorkDataSource) repository3.dataSource).appExecutors.backgroundExecutor().execute(new RepositoryTask(repository3, callback3, documentRequest, 21));
                return;
            case 1:
                int i4 = HomeWorkActivity.sharedState;
                if (homeWorkActivity.hasSendableInput) {
                    return;
                }
                if (homeWorkActivity.isRecording) {
                    return;
                }
                homeWorkActivity.handleAction(1);
                return;
            case 2:
                int i5 = HomeWorkActivity.sharedState;
                homeWorkActivity.f().c();
                return;
            default:
                int i6 = HomeWorkActivity.sharedState;
                AttachmentSheetDialog dialog = new AttachmentSheetDialog(homeWorkActivity);
                View inflate = LayoutInflater.from(homeWorkActivity).inflate(R.layout.bottom_sheet_attachment, null);
                dialog.setContentView(inflate);
                LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.optionGallery);
                LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.optionCamera);
                LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(R.id.optionDocument);
                linearLayout2.setOnClickListener(new AttachmentOptionListener(homeWorkActivity, dialog, 0));
                linearLayout3.setOnClickListener(new AttachmentOptionListener(homeWorkActivity, dialog, 1));
                linearLayout4.setOnClickListener(new AttachmentOptionListener(homeWorkActivity, dialog, 2));
                dialog.show();
                return;
        }
    }
}
