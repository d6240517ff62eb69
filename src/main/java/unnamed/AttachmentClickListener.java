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
                int i3 = HomeWorkActivity.DEFAULT_FLAGS;
                ArrayList attachments = homeWorkActivity.selectedMedia;
                if (homeWorkActivity.isSending || homeWorkActivity.isPreparingMedia || !homeWorkActivity.isChatConnected) {
                    return;
                }
                String trim = homeWorkActivity.binding.etMessage.getText() == null ? "" : homeWorkActivity.binding.etMessage.getText().toString().trim();
                if (trim.isEmpty()) {
                    trim = null;
                }
                if (attachments.isEmpty() && trim == null) {
                    return;
                }
                homeWorkActivity.addPendingMessage(trim == null ? homeWorkActivity.getString(R.string.hw_attachment_pending) : trim);
                if (attachments.isEmpty()) {
                    BindingFactory repository = homeWorkActivity.messageSender;
                    String str = homeWorkActivity.sectionId;
                    LoadingDialog callback = new LoadingDialog(homeWorkActivity, "");
                    TextMessageRequest request = new TextMessageRequest(str, trim, 11);
                    ((ServiceHolder) repository.services).executors.background().execute(new TaskRunnable2(repository, callback, request, 21));
                    return;
                }
                ArrayList arrayList2 = new ArrayList(attachments);
                if ("media".equals(homeWorkActivity.mediaType)) {
                    homeWorkActivity.executor.execute(new SendMediaTask(homeWorkActivity, arrayList2, trim, 0));
                    return;
                }
                if (arrayList2.size() > 1) {
                    BindingFactory repository2 = homeWorkActivity.messageSender;
                    String str2 = homeWorkActivity.sectionId;
                    LoadingDialog callback2 = new LoadingDialog(homeWorkActivity, "ডকুমেন্ট অ্যালবাম");
                    UploadJob albumRequest = new UploadJob(repository2, str2, "document_album", trim, new ArrayList(arrayList2), 0);
                    ((ServiceHolder) repository2.services).executors.background().execute(new TaskRunnable2(repository2, callback2, albumRequest, 21));
                    return;
                }
                Uri uri = (Uri) arrayList2.get(0);
                BindingFactory repository3 = homeWorkActivity.messageSender;
                String str3 = homeWorkActivity.sectionId;
                LoadingDialog callback3 = new LoadingDialog(homeWorkActivity, "");
                UploadJob documentRequest = new UploadJob(repository3, str3, "document", trim, uri, 1);
                ((ServiceHolder) repository3.services).executors.background().execute(new TaskRunnable2(repository3, callback3, documentRequest, 21));
                return;
            case 1:
                int i4 = HomeWorkActivity.DEFAULT_FLAGS;
                if (homeWorkActivity.isChatConnected) {
                    return;
                }
                if (homeWorkActivity.isRecording) {
                    return;
                }
                homeWorkActivity.loadPage(1);
                return;
            case 2:
                int i5 = HomeWorkActivity.DEFAULT_FLAGS;
                homeWorkActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                int i6 = HomeWorkActivity.DEFAULT_FLAGS;
                BottomSheetDialog dialog = new BottomSheetDialog(homeWorkActivity);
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
