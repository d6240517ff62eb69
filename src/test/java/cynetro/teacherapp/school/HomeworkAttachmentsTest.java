/*
 * Robolectric tests of the homework screen's attachment path: the attach sheet, the picker result,
 * the selected-media strip, the send, and what the server and the feed hold afterward. setUp
 * prepares the FileProvider folders, signs teacher 101 in, opens section 71 and waits for the
 * screen to report it is connected, so each test starts from three loaded posts. Files are made in
 * the activity's cache, shared as content Uris and handed back through pick as a picker's result.
 * Checks read the activity's fields (selectedMedia, isPreparingMedia, isSending, messages), the
 * latest dialog's texts and the newest post the server returns.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

/** Homework attachments (photos, documents, voice notes), their size limits, and a failed send. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkAttachmentsTest {
    /**
     * Replaced by the camera test with a screen it builds itself; the other tests use the one
     * setUp opens.
     */
    HomeWorkActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.newFileProviderFolders();
        TestApp.server();
        TestApp.signIn("101");
        activity = HomeworkFeedTest.open("71");
        // New posts are counted only after this, so the three existing posts are already in
        // messages.
        TestApp.waitFor(() -> activity.isChatConnected);
    }

    /** A file in the app's cache, as the FileProvider shares it (a picker hands over content Uris like it). */
    Uri shared(File file) {
        // The authority is the package name plus ".provider"; sentAttachmentsOpen expects opened
        // documents under this same authority.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }

    Uri photo(String name, int width, int height) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        // A blank RGB image of the given size saved as PNG; only its name and size are checked,
        // e.g. page.png's width of 600.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return shared(file);
    }

    /** Taps the attach button, one option of the sheet, and answers the picker with these Uris. */
    void pick(int option, Uri... uris) {
        activity.findViewById(R.id.btnMedia).performClick();
        // The option id picks the source: gallery, document or camera.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        // The answer must go back to this exact request, so the intent started for a result is
        // taken here.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent answer = new Intent();
        // Every Uri travels in ClipData, the first with an empty label; at least one Uri is
        // needed, since uris[0] is read unconditionally.
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        answer.setClipData(clip);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    JSONObject newestServerPost() throws Exception {
        return HomeworkFeedTest.serverPosts("71").getJSONObject(0);
    }

    @Test
    public void twoPhotosAttachedAndSentShowAsOnePostWithBoth() throws Exception {
        // Three photos are picked; the middle one is removed before sending.
        pick(R.id.optionGallery, photo("board.png", 800, 600), photo("blurred.png", 800, 600), photo("page.png", 600, 800));
        TestApp.waitFor(() -> activity.selectedMedia.size() == 3 && !activity.isPreparingMedia);
        RecyclerView strip = activity.findViewById(R.id.rvSelectedMedia);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Measuring and laying the strip out at 1080 by 240 creates its view holders; without it
        // findViewHolderForAdapterPosition returns null.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 240);
        // Removing position 1 drops blurred.png, leaving board.png then page.png.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnRemoveMedia).performClick();
        assertEquals(2, activity.selectedMedia.size());
        ((android.widget.TextView) activity.findViewById(R.id.etMessage)).setText("Copy both pages.");
        activity.findViewById(R.id.btnSend).performClick();
        TestApp.waitFor(() -> !activity.isSending);

        JSONObject post = newestServerPost();
        // Two photos go as a single post of type album, each attachment keeping its name and size.
        assertEquals("album", post.getString("type"));
        assertEquals("Copy both pages.", post.getString("message"));
        JSONArray files = post.getJSONArray("attachments");
        assertEquals(2, files.length());
        assertEquals("photo", files.getJSONObject(0).getString("type"));
        assertEquals("board.png", files.getJSONObject(0).getString("name"));
        assertEquals("page.png", files.getJSONObject(1).getString("name"));
        assertEquals(600, files.getJSONObject(1).getInt("width"));
        // After three loaded posts the sent one is the fourth message, at index 3.
        assertEquals(4, activity.messages.size());
        assertEquals(2, activity.messages.get(3).attachments.size());
        // The feed's last two texts are the caption and that post's time, so the caption sits on
        // the newest row.
        assertTrue(HomeworkFeedTest.feed(activity).endsWith("Copy both pages.|" + activity.messages.get(3).time));
        assertEquals(View.GONE, strip.getVisibility());
        assertTrue(activity.selectedMedia.isEmpty());
    }

    @Test
    public void fileOverTheServerLimitIsRefusedAndNotSent() throws Exception {
        // 21 MB is over the 20 MB per-file limit the dialog names.
        pick(R.id.optionDocument, document("syllabus.pdf", 21));
        TestApp.waitFor(() -> !activity.isPreparingMedia);
        // The dialog's texts double as the failure message.
        assertTrue(HomeworkFeedTest.dialogTexts(), HomeworkFeedTest.dialogTexts().contains("up to 20 MB"));
        assertTrue(activity.selectedMedia.isEmpty());
        // With nothing selected and no text, the send button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btnSend).getVisibility());

        // Each under 20 MB, together over the server's 50 MB a request.
        pick(R.id.optionDocument, document("a.pdf", 19), document("b.pdf", 19), document("c.pdf", 19));
        TestApp.waitFor(() -> !activity.isPreparingMedia);
        // Together the three are 3 × 19,922,944 = 59,768,832 bytes, above 52,428,800 (50 MB),
        // though each passes the per-file check.
        assertTrue(HomeworkFeedTest.dialogTexts(), HomeworkFeedTest.dialogTexts().contains("combined upload limit"));
        assertTrue(activity.selectedMedia.isEmpty());
        // Neither refusal reaches the server, which still holds its three posts.
        assertEquals(3, HomeworkFeedTest.serverPosts("71").length());
    }

    /** A file of this many MB (sparse: nothing is written). */
    Uri document(String name, int megabytes) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // The size is computed in long, so large counts cannot overflow int; 21 gives 21 ×
            // 1,048,576 = 22,020,096 bytes, all zeros.
            out.setLength(megabytes * 1024L * 1024);
        }
        return shared(file);
    }

    @Test
    public void aVideoOver12MbWithoutAThumbnailWaitsForATap() throws Exception {
        // A 13 MB file of zeros named .mp4, picked from the gallery, so no frame can be read from
        // it.
        pick(R.id.optionGallery, document("lecture.mp4", 13));
        TestApp.waitFor(() -> activity.selectedMedia.size() == 1 && !activity.isPreparingMedia);
        activity.findViewById(R.id.btnSend).performClick();
        // The fourth message must exist too, since the feed is laid out next and must bind the new
        // row.
        TestApp.waitFor(() -> !activity.isSending && activity.messages.size() == 4);
        HomeworkFeedTest.feed(activity);
        String name = activity.messages.get(3).attachments.get(0).fileName;
        // Once Downloader reports no download of that name, LocalFiles must hold no copy: the
        // video was not fetched on its own.
        TestApp.waitFor(() -> !unnamed.Downloader.isDownloading(name));
        assertFalse(unnamed.LocalFiles.fileFor(activity, name).exists());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsAttached() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Built through a controller so it can be recreated below; it replaces the screen setUp
        // opened.
        ActivityController<HomeWorkActivity> screen = Robolectric.buildActivity(HomeWorkActivity.class, activity.getIntent()).setup();
        activity = screen.get();
        activity.findViewById(R.id.btnMedia).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.optionCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera app turns the phone; the screen is recreated while it writes the photo.
        HomeWorkActivity again = screen.recreate().get();
        // The output Uri was chosen by the first instance and passed to the camera in the intent,
        // so the photo is written there.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = again.getContentResolver().openOutputStream(output)) {
            // A 640 by 480 JPEG is written through the recreated screen's content resolver, as the
            // camera would.
            ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The result goes through the new instance's ActivityResultRegistry with the first
        // instance's request code; the registry restores its codes across recreation, so the new
        // callback receives it.
        again.getActivityResultRegistry().dispatchResult(camera.requestCode, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> !again.isPreparingMedia);
        // The selection holds exactly the camera's output Uri.
        assertEquals(List.of(output), again.selectedMedia);
    }

    @Test
    public void voiceNoteRecordedAndReleasedIsSentAsVoice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View mic = activity.findViewById(R.id.btnVoice);
        long down = SystemClock.uptimeMillis();
        // Sliding left cancels: the take is deleted and nothing is sent.
        mic.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 500, 50, 0));
        File cancelled = new File(activity.voiceFilePath);
        // One byte puts the take on disk, so its deletion on cancel can be seen.
        Files.write(cancelled.toPath(), new byte[]{1});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The finger slides 400 px left of the press (500 to 100) before release.
        mic.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, 50, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 50, 0));
        // Cancelling leaves no recording, no send in flight and no file.
        assertFalse(activity.isRecording || activity.isSending || cancelled.exists());

        down = SystemClock.uptimeMillis();
        // This press is released at the same x, so the take is kept.
        mic.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertTrue(activity.isRecording);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recordingUi).getVisibility());
        // Robolectric's MediaRecorder writes nothing: the recorded bytes are written where it would.
        Files.write(new File(activity.voiceFilePath).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        mic.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.recordingUi).getVisibility());
        // Release hides the recording bar and starts the send.
        TestApp.waitFor(() -> !activity.isSending);

        JSONObject post = newestServerPost();
        // Both the post and its attachment are typed voice, and the local message agrees.
        assertEquals("voice", post.getString("type"));
        assertEquals("voice", post.getJSONArray("attachments").getJSONObject(0).getString("type"));
        assertEquals("voice", activity.messages.get(3).attachments.get(0).type);
    }

    @Test
    public void failedMediaSendClearsTheSendingMessageAndUnlocksTheInput() throws Exception {
        Uri board = photo("board.png", 800, 600);
        pick(R.id.optionGallery, board);
        TestApp.waitFor(() -> activity.selectedMedia.size() == 1 && !activity.isPreparingMedia);
        // The cached photo is deleted after it was selected, so reading it for the upload fails.
        new File(activity.getCacheDir(), "board.png").delete();
        activity.findViewById(R.id.btnSend).performClick();
        TestApp.waitFor(() -> !activity.isSending);
        // The error dialog names the file that could not be sent.
        assertTrue(HomeworkFeedTest.dialogTexts(), HomeworkFeedTest.dialogTexts().contains("board.png"));
        String feed = HomeworkFeedTest.feed(activity);
        // The pending "Sending" row is removed, not left in the feed.
        assertFalse(feed, feed.contains("Sending"));
        // The failed send adds no message: still the three loaded ones.
        assertEquals(3, activity.messages.size());
        // The input is unlocked and the progress bar hidden, so another send can be made.
        assertTrue(activity.findViewById(R.id.etMessage).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.uploadProgressContainer).getVisibility());
        assertEquals(3, HomeworkFeedTest.serverPosts("71").length());
    }

    @Test
    public void sentAttachmentsOpen() throws Exception {
        File pdf = new File(activity.getCacheDir(), "notes.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 homework".getBytes());
        pick(R.id.optionDocument, shared(pdf));
        TestApp.waitFor(() -> activity.selectedMedia.size() == 1 && !activity.isPreparingMedia);
        activity.findViewById(R.id.btnSend).performClick();
        TestApp.waitFor(() -> !activity.isSending);
        // A short file starting with a PDF header, picked as a document, is sent with attachment
        // type pdf.
        assertEquals("pdf", newestServerPost().getJSONArray("attachments").getJSONObject(0).getString("type"));
        HomeworkFeedTest.feed(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Position 3 is the newly sent post, after the three loaded ones; its first document view
        // is tapped.
        android.view.ViewGroup documents = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.documentsContainer);
        // Earlier starts, such as the picker request, are cleared so the next one read is the
        // viewer.
        shadowOf(activity).clearNextStartedActivities();
        documents.getChildAt(0).performClick();
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is opened as a content Uri under this app's FileProvider authority.
        assertTrue(view.getData().toString(), view.getData().toString().startsWith("content://" + activity.getPackageName() + ".provider/"));

        android.view.ViewGroup photos = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mediaGrid);
        // Tapping the first tile of the photo grid in row 1 opens a dialog, closed before the next
        // pick.
        photos.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        File mp4 = new File(activity.getCacheDir(), "experiment.mp4");
        Files.write(mp4.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        pick(R.id.optionGallery, shared(mp4));
        TestApp.waitFor(() -> activity.selectedMedia.size() == 1 && !activity.isPreparingMedia);
        activity.findViewById(R.id.btnSend).performClick();
        // The video post is the fifth message, at index 4.
        TestApp.waitFor(() -> !activity.isSending && activity.messages.size() == 5);
        assertEquals("video", newestServerPost().getString("type"));
        HomeworkFeedTest.feed(activity);
        android.view.ViewGroup video = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.mediaGrid);
        // The tap waits until no download of the video is running.
        TestApp.waitFor(() -> !unnamed.Downloader.isDownloading(activity.messages.get(4).attachments.get(0).fileName));
        video.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.playerView) instanceof androidx.media3.ui.PlayerView);
    }
}
