/*
 * Robolectric tests of the homework screen's feed for one section: the first load, a sent text,
 * the poll that picks up posts made elsewhere, loading older posts on scroll, the retry after a
 * refused load, and deleting a post. Its static helpers are also used by HomeworkAttachmentsTest:
 * open builds the screen with the extras a section card sends, feed lays the list out and flattens
 * its texts, and serverPosts and post call the SchoolServer directly over HTTP with teacher 101's
 * token. Checks compare the flattened feed, the activity's fields and page 1 of the server's
 * posts.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.SchoolServer;

/** A section's homework feed, text posts, the 15 s poll, the retry after a failed load, deleting a post. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkFeedTest {
    /**
     * The list endpoint, used here only to read a section's posts back from the server.
     */
    static final String LIST = "/api/parent/get/telegram/get-homeworks.php";

    @Before
    public void setUp() {
        TestApp.server();
        TestApp.signIn("101");
    }

    /** The screen as a section's Homework card opens it. */
    static HomeWorkActivity open(String sectionId) {
        // Extras as the section sheet sends them; classId stays "7" whatever sectionId is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkActivity.class)
                .putExtra("className", "Class VII").putExtra("sectionName", "A")
                .putExtra("classId", "7").putExtra("sectionId", sectionId);
        return Robolectric.buildActivity(HomeWorkActivity.class, intent).setup().get();
    }

    /** The texts of the feed's rows, top to bottom. */
    static String feed(HomeWorkActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // 20000 px tall so every row of a short feed is bound; rows below the laid-out height
        // would be missing from the texts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Each row adds its texts in order, joined by "|", e.g. a message then its time.
        return String.join("|", TestApp.texts(list));
    }

    /** The section's posts as the stand-in holds them, newest first. */
    static JSONArray serverPosts(String sectionId) throws Exception {
        // Only page 1 is read, so counts here cover at most one page.
        Request request = new Request.Builder().url(SchoolServer.BASE_URL + LIST + "?section_id=" + sectionId + "&page=1")
                .header("Authorization", "Bearer " + SchoolServer.tokenFor("101")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONArray("data");
        }
    }

    /** A text post made elsewhere (another device of the teacher), straight to the stand-in. */
    static void post(String sectionId, String text) throws Exception {
        Request post = new Request.Builder().url(SchoolServer.BASE_URL + "/api/teacher/homework/upload-homework.php")
                .header("Authorization", "Bearer " + SchoolServer.tokenFor("101"))
                .post(RequestBody.create(new JSONObject().put("section_id", sectionId).put("type", "text").put("message", text).toString(),
                        MediaType.get("application/json"))).build();
        // The response is closed unread; only the new post matters.
        new OkHttpClient().newCall(post).execute().close();
    }

    static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without a dialog this returns an empty string, so a contains check fails with a message
        // instead of throwing.
        return dialog == null ? "" : String.join("|", TestApp.texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void feedShowsTheSectionsHomeworkLatestAtTheBottom() {
        HomeWorkActivity activity = open("71");
        TestApp.waitFor(() -> activity.isChatConnected);
        String feed = feed(activity);
        // The oldest post comes first and the spelling post after the flower post: the latest is
        // at the bottom.
        assertTrue(feed, feed.startsWith("Mathematics: Exercise 4.2"));
        assertTrue(feed, feed.indexOf("parts of a flower") < feed.indexOf("Learn the spellings of lesson 6"));
        // Section 81's post does not appear in section 71.
        assertFalse(feed, feed.contains("English: write a letter"));
        assertEquals("Homework for this section", ((TextView) activity.findViewById(R.id.statusInfo)).getText().toString());
    }

    @Test
    public void sentTextAppearsInTheFeedAndInTheStandIn() throws Exception {
        HomeWorkActivity activity = open("71");
        TestApp.waitFor(() -> activity.isChatConnected);
        TextView input = activity.findViewById(R.id.etMessage);
        input.setText("Geography: learn the rivers of India.");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSend).getVisibility());
        activity.findViewById(R.id.btnSend).performClick();
        // Right after the tap, before the server answers, the new row shows its text with
        // "Sending…" where the time will go.
        assertTrue(feed(activity).endsWith("Geography: learn the rivers of India.|Sending…"));
        TestApp.waitFor(() -> !activity.isSending);
        String feed = feed(activity);
        // Once sent, the row follows the spelling post and its time, and ends with a time in AM/PM
        // form.
        assertTrue(feed, feed.matches(".*Learn the spellings[^|]*\\|[^|]+\\|Geography: learn the rivers of India\\.\\|[^|]+ [AP]M"));
        assertEquals("", input.getText().toString());
        // With the input cleared, the voice button shows again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnVoice).getVisibility());
        JSONObject newest = serverPosts("71").getJSONObject(0);
        assertEquals("Geography: learn the rivers of India.", newest.getString("message"));
        assertEquals("text", newest.getString("type"));
    }

    @Test
    public void postAddedToTheStandInAppearsAtTheNextPoll() throws Exception {
        HomeWorkActivity activity = open("71");
        TestApp.waitFor(() -> activity.isChatConnected);
        post("71", "Bring your atlas tomorrow.");
        // 14 of the poll's 15 seconds pass: the post made elsewhere must not show yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(feed(activity).contains("Bring your atlas"));
        // The 15th second brings the poll; its answer arrives in the background, hence the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.waitFor(() -> feed(activity).contains("Bring your atlas"));
        String feed = feed(activity);
        // The new post is appended after the last loaded one.
        assertTrue(feed, feed.matches(".*Learn the spellings[^|]*\\|[^|]+\\|Bring your atlas tomorrow\\.\\|[^|]+"));
    }

    @Test
    public void scrollingUpLoadsTheOlderPageBeforeTheOldestShown() throws Exception {
        for (int i = 1; i <= 25; i++) {
            post("72", "Post " + i);
        }
        HomeWorkActivity activity = open("72");
        TestApp.waitFor(() -> activity.isChatConnected);
        // The first load holds the newest 20, Post 6 to Post 25, oldest first.
        assertEquals("Post 6", activity.messages.get(0).message);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        // Scroll up 400 px at a time until the screen starts loading a page, at most 30 times.
        for (int i = 0; i < 30 && !activity.isLoadingPage; i++) {
            list.scrollBy(0, -400);
        }
        // The older load adds Posts 1 to 5 in front: 20 + 5 = 25.
        TestApp.waitFor(() -> activity.messages.size() == 25);
        assertEquals("Post 1", activity.messages.get(0).message);
        assertEquals("Post 6", activity.messages.get(5).message);
        assertEquals("Post 25", activity.messages.get(24).message);
        assertFalse(activity.hasMorePages);
    }

    @Test
    public void failedFirstLoadShowsTheRetryTextAndARetryLoads() {
        // Teacher 102 is refused for section 71, as the dialog text shows.
        TestApp.signIn("102");
        HomeWorkActivity activity = open("71");
        TextView status = activity.findViewById(R.id.statusInfo);
        TestApp.waitFor(() -> !activity.isLoadingPage);
        assertEquals("Homework could not be loaded. Please retry.", status.getText().toString());
        assertTrue(dialogTexts(), dialogTexts().contains("This section is not assigned to you."));
        // The input stays locked while the feed has not loaded.
        assertFalse(activity.findViewById(R.id.etMessage).isEnabled());
        ShadowDialog.getLatestDialog().dismiss();

        // Teacher 101 is signed in again, then a tap on the status line retries on the same
        // screen.
        TestApp.signIn("101");
        status.performClick();
        TestApp.waitFor(() -> activity.isChatConnected);
        assertEquals("Homework for this section", status.getText().toString());
        assertTrue(feed(activity).startsWith("Mathematics: Exercise 4.2"));
        assertTrue(activity.findViewById(R.id.etMessage).isEnabled());
    }

    @Test
    public void deletingAnOwnPostRemovesItAndAnotherTeachersPostCannotBeDeleted() throws Exception {
        HomeWorkActivity activity = open("71");
        TestApp.waitFor(() -> activity.isChatConnected);
        // Position 2 is the last of the three loaded posts, the spelling post.
        longPress(activity, 2);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete", options.getListView().getAdapter().getItem(1));
        shadowOf(options.getListView()).performItemClick(1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog's positive button deletes the post.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> activity.messages.size() == 2);
        assertFalse(feed(activity).contains("Learn the spellings"));
        // The screen and the server are both down to two posts.
        assertEquals(2, serverPosts("71").length());

        HomeWorkActivity other = open("81");
        TestApp.waitFor(() -> other.isChatConnected);
        assertTrue(feed(other).contains("English: write a letter"));
        // The first post in section 81 offers only Copy text, no Delete.
        longPress(other, 0);
        AlertDialog otherOptions = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, otherOptions.getListView().getAdapter().getCount());
        assertEquals("Copy text", otherOptions.getListView().getAdapter().getItem(0));
    }

    static void longPress(HomeWorkActivity activity, int position) {
        // Laying the feed out first makes the holder at that position exist.
        feed(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.chatBubble).performLongClick();
        // Idling the main looper lets the options dialog show before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
