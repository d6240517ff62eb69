package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One class serving several roles. Library roles: emoji2's loaded metadata (a typeface and its
 * emoji metadata), and media3's audio routing state (the routing listener, the sink holder and the
 * playback handler). App roles, by kind: 21 the homework message sender (the helpers also call it
 * MessageSender and HomeWorkRepository), whose deliver hands a built request to the school server on
 * OkHttp's thread; 13 the download listener of a homework photo's or video's thumbnail, which shows
 * the downloaded picture in its cell.
 */
public class BindingFactory implements ProgressListener {
    public Object typeface;
    public Object metadata;
    public Object routingListener;
    public Object sinkHolder;
    public Object handler;
    /** App roles: a video's playback-speed menu listener, and an image pager's ViewPager2. */
    public Object speedListener;
    public Object viewPager;
    /** Library role (datatransport): the event store and the work scheduler. */
    public Object eventStore;
    public Object scheduler;

    /**
     * emoji2 role: only the typeface and its metadata are set; every other field stays null.
     */
    public BindingFactory(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }

    /** App roles: the kind, the homework screen, its send executors, and a thumbnail cell. */
    public int kind;
    public HomeWorkActivity activity;
    public Object services;
    public Object httpClient;
    public Object adapter;
    public String serverName;
    public String localName;
    public ImageView imageView;

    /** The homework sender (kind 21). */
    public BindingFactory(HomeWorkActivity activity, int kind) {
        // Each sender builds its own ServiceHolder and OkHttpClient.
        this.kind = kind;
        this.activity = activity;
        this.services = new ServiceHolder();
        this.httpClient = new OkHttpClient();
    }

    /** A thumbnail download's listener (kind 13): serverName is downloaded and shown in imageView. */
    public BindingFactory(Object adapter, String serverName, String localName, ImageView imageView, int kind) {
        // This role builds no HTTP client; the listener only shows the downloaded file.
        this.kind = kind;
        this.adapter = adapter;
        this.serverName = serverName;
        this.localName = localName;
        this.imageView = imageView;
    }

    /**
     * Sends a built homework request to the school server with the session's token; the reply (or
     * the failure) reaches the reporter through AttendanceResponseHandler2's upload callbacks.
     */
    public void deliver(ResponseData request, LoadingDialog reporter) {
        Context context = activity;
        // The path is appended to website_url as given, and the token is read again for each
        // request.
        Request.Builder builder = new Request.Builder()
                .url(context.getString(R.string.website_url) + request.path)
                .header("Authorization", "Bearer " + new SessionStore(context).accessToken())
                .post(request.body);
        ((OkHttpClient) httpClient).newCall(builder.build()).enqueue(new AttendanceResponseHandler2(24, reporter));
    }

    /**
     * The download icon and progress are ignored by this listener.
     */
    @Override
    public void showDownloadIcon() {
    }

    @Override
    public void setProgress(int progress) {
    }

    /** The thumbnail is ready: shown in its cell (each bind builds new cells). */
    @Override
    public void showPlayIcon(File file) {
        // Without a cell there is nothing to show.
        if (imageView == null) {
            return;
        }
        // Glide.with(view) ties the load to the view's lifecycle, and into() replaces any earlier
        // load in that cell.
        Glide.with(imageView).as(Drawable.class).load(file).into(imageView);
    }
}
