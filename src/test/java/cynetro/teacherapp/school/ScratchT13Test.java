package cynetro.teacherapp.school;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchT13Test {
    @Test
    public void paging() throws Exception {
        TestApp.server();
        TestApp.signIn("101");
        for (int i = 1; i <= 25; i++) {
            Request post = new Request.Builder().url(SchoolServer.BASE_URL + "/api/teacher/homework/upload-homework.php")
                .header("Authorization", "Bearer " + SchoolServer.tokenFor("101"))
                .post(RequestBody.create("{\"section_id\":72,\"type\":\"text\",\"message\":\"Post " + i + "\"}", MediaType.get("application/json"))).build();
            new OkHttpClient().newCall(post).execute().close();
        }
        HomeWorkActivity activity = HomeworkFeedTest.open("72");
        TestApp.waitFor(() -> activity.isChatConnected);
        System.out.println("SCRATCH1 " + activity.messages.size() + " " + activity.messages.get(0).message + " " + activity.hasMorePages + " " + activity.oldestId);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        System.out.println("SCRATCH2 " + ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        for (int k = 0; k < 30 && activity.messages.size() < 25; k++) { list.scrollBy(0, -400); shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50);}
        TestApp.waitFor(() -> !activity.isLoadingPage);
        StringBuilder b = new StringBuilder();
        for (unnamed.HomeWorkItem it : activity.messages) b.append(it.message).append(',');
        System.out.println("SCRATCH3 " + activity.messages.size() + " " + b + " " + activity.hasMorePages + " " + activity.currentPage);
    }
}
