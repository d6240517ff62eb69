package cynetro.teacherapp.school;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the start share: the school server stand-in, a signed-in teacher, the network
 * state, waiting for replies, and the texts a screen shows.
 */
public final class TestApp {
    /** Starts the stand-in with its seed data, online, with no one signed in. */
    public static void server() {
        // reset comes after start, so a server left running by an earlier test returns to its seed
        // data.
        stubserver.SchoolServer.start();
        stubserver.SchoolServer.reset();
        network(true);
    }

    /** FileProvider keeps each authority's folders in a static map, but each test has a new data folder. */
    public static void newFileProviderFolders() throws Exception {
        // The private field is named sCache; if FileProvider renames it, this throws
        // NoSuchFieldException.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Taps section Class VII A's tile on the class list, then the sheet's card; returns the intent the card starts. */
    public static android.content.Intent sectionCard(int cardId) {
        androidx.appcompat.app.AppCompatActivity home =
                org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        List<unnamed.SectionItem> sections = new ArrayList<>();
        sections.add(new unnamed.SectionItem("Class VII", "A", "7", "71"));
        unnamed.CalendarAdapter adapter = new unnamed.CalendarAdapter(home, sections, 3);
        androidx.recyclerview.widget.RecyclerView.ViewHolder tile =
                adapter.onCreateViewHolder(new android.widget.FrameLayout(home), 3);
        adapter.onBindViewHolder(tile, 0);
        tile.itemView.performClick();
        // Throws if cardId is not a view in the latest dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(cardId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Saves a session for a seeded teacher, as sign-in does. */
    public static void signIn(String teacherId) {
        Context context = RuntimeEnvironment.getApplication();
        // commit, not apply, so the write is finished before the caller builds an activity.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("token", stubserver.SchoolServer.tokenFor(teacherId))
                .putString("teacher_id", teacherId).commit();
    }

    /** Runs the main looper until the condition holds (replies come from other threads), for at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 s from the first check; a condition that never holds ends in an
        // AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // idle runs the work posted to the main thread; the sleep gives other threads time to
            // post their replies.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs what was posted alongside the change that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void network(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a transport the active network counts as offline; online adds Wi-Fi.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** The texts of the shown text views below root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // GONE and INVISIBLE views are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth first, a parent before its children, and children in index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
