/*
 * Shows the homework messages of one class section as a chat and lets the user reply with photos,
 * videos, albums and voice notes. onCreate binds the layout, checks the network, reads the section
 * from the intent, wires the input controls and the two lists, and requests page 1. Older pages go
 * through loadPage and newer messages through loadNewerMessages, which runs only between onResume
 * and onPause. The flags isChatConnected, isSending, isPreparingMedia and isRecording are shared
 * by every send path, and updateUiState turns them into enabled or disabled controls. Before an
 * upload, addPendingMessage appends a placeholder row under a temporary id, and
 * clearPendingMessage removes it. Pending attachments, the draft text and in-progress photo and
 * permission requests are saved in onSaveInstanceState and restored in onCreate.
 */
package cynetro.teacherapp.school.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cynetro.teacherapp.thholychildacademy.R;
import unnamed.ActivityDispatchState;
import unnamed.ActivityHomeWorkBinding;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.TaskRunnable2;
import unnamed.BaseActivity;
import unnamed.CalendarAdapter;
import unnamed.HomeWorkClickListener;
import unnamed.EdgeToEdgeHelper;
import unnamed.PhotoUtils;
import unnamed.HomeWorkCallback;
import unnamed.HomeWorkItem;
import unnamed.HomeWorkTask;
import unnamed.HomeworkLoadCallback;
import unnamed.IndexChecks;
import unnamed.ListUtils;
import unnamed.MediaPreviewAdapter;
import unnamed.BindingFactory;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ScrollListener;
import unnamed.ServiceHolder;
import unnamed.LoadingDialog;
import unnamed.TextWatcherAdapter;
import unnamed.TaskRunner;
import unnamed.TouchListener;
import unnamed.UploadJob;
import unnamed.ViewFinder;
import unnamed.ViewInsetsHelper;

/**
 * Homework chat for the selected class and section.
 *
 * Older pages are requested with before_id, newer messages with after_id.
 */
public class HomeWorkActivity extends BaseActivity {

    /**
     * Applied in checkUploadSizes only to entries that are not compressed: 20 × 1024 × 1024 =
     * 20,971,520 bytes.
     */
    private static final long MAX_PENDING_FILE_SIZE = 20L * 1024L * 1024L; // 20 MB UI guard
    /**
     * Delay in milliseconds between onResume and the first run of refreshTask.
     */
    private static final long REFRESH_INTERVAL_MS = 15000L;
    private static final long SIZE_BUFFER_BYTES = 64 * 1024L;
    /**
     * A voice note held for less than this, measured with elapsedRealtime, is deleted instead of
     * sent.
     */
    private static final long MIN_VOICE_NOTE_MS = 1000L;

    /**
     * Assigned once in onCreate; it stays null only when a required view is missing, and then
     * onCreate stops before setContentView.
     */
    public ActivityHomeWorkBinding binding;
    public String sectionId;

    // Server upload limits; zero means no limit is known.
    public long maxUploadBytes;
    public long maxTotalUploadBytes;

    /**
     * Shows the messages list; each add or remove on messages is followed by the matching
     * notifyItemRange call so adapter positions stay in step.
     */
    public CalendarAdapter messageAdapter;
    /**
     * Created in onCreate; every UploadJob in this activity is run on its services' background
     * executor, not on executor.
     */
    public BindingFactory messageSender;
    /**
     * Non-null only while a recording is active; each stop path resets, releases and nulls it.
     */
    public MediaRecorder recorder;

    /**
     * Taken from elapsedRealtime, so a change of the wall clock during recording does not affect
     * the measured length.
     */
    public long recordStartTime = 0L;
    /**
     * Sent as before_id for pages after the first, but only when it is positive.
     */
    public long oldestId;
    /**
     * Sent as after_id by loadNewerMessages.
     */
    public long newestId;
    /**
     * The attachment handed to the photo editor; it is saved as editing_photo so it survives
     * recreation while the editor is open.
     */
    public Uri editingPhotoUri;
    /**
     * The MediaStore row created before the camera opens; it is saved as capture_photo across
     * recreation.
     */
    public Uri pendingCaptureUri;
    /** The permission asked through permissionLauncher (camera or microphone), until it answers. */
    public String requestedPermission;
    /**
     * Cache path of the current voice note, used either to delete the file or to upload it.
     */
    public String voiceFilePath;
    public boolean recordingCanceled = false;

    public float touchStartX, touchStartY;
    /**
     * Main-looper handler that runs recordingTimerTask; both stop paths remove its callbacks so
     * the timer stops with the recording.
     */
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    public HomeWorkTask recordingTimerTask;
    /**
     * Blocks a second start, and makes stop and cancel act only once per recording.
     */
    public boolean isRecording = false;
    public int currentPage = 1;
    /**
     * Set by loadPage; while set, it blocks both another page load and loadNewerMessages.
     */
    public boolean isLoadingPage;
    public boolean isLoadingNewer;
    /**
     * Set by addPendingMessage and cleared by resetMediaSelection; while set, updateUiState
     * disables input and keeps the progress bar shown.
     */
    public boolean isSending;
    /**
     * Set by startMediaUpload before the background preparation is queued.
     */
    public boolean isPreparingMedia;
    /**
     * Required for voice recording, for polling newer messages and for enabling any input control.
     */
    public boolean isChatConnected;
    /**
     * True only between onResume and onPause; loadNewerMessages does nothing while it is false.
     */
    public boolean isResumed;
    /**
     * Id of the placeholder row added by addPendingMessage, or null when there is none.
     */
    public String pendingTempId;

    /**
     * A single thread runs the preparation tasks one at a time, in the order they were queued; it
     * is shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by onResume, and removed by onPause and onDestroy.
     */
    public final HomeWorkTask refreshTask = new HomeWorkTask(this, 0);
    /**
     * Once false, loadPage refuses pages above 1 but still accepts page 1.
     */
    public boolean hasMorePages = true;

    /**
     * Backs messageAdapter; new rows are appended at the end, and scrollToLatest scrolls to the
     * last index.
     */
    public final ArrayList<HomeWorkItem> messages = new ArrayList<>();

    /**
     * The same list object becomes mediaAdapter.items, so changes here appear in the preview after
     * refresh().
     */
    public final ArrayList<Uri> selectedMedia = new ArrayList<>();
    public MediaPreviewAdapter mediaAdapter;
    public RecyclerView mediaRecycler;
    /**
     * Empty when nothing is selected; it is copied into the preview adapter in onCreate and again
     * after a restore.
     */
    public String mediaType = "";

    // ✅ ACTIVITY RESULT LAUNCHERS
    public final ResultLauncher mediaLauncher = registerForResult(new HomeWorkCallback(this, 2), new ResultContract(3));
    public final ResultLauncher documentLauncher = registerForResult(new HomeWorkCallback(this, 3), new ResultContract(3));
    public final ResultLauncher permissionLauncher = registerForResult(new HomeWorkCallback(this, 4), new ResultContract(1));
    public final ResultLauncher galleryLauncher = registerForResult(new HomeWorkCallback(this, 5), new ResultContract(0));
    public final ResultLauncher captureLauncher = registerForResult(new HomeWorkCallback(this, 6), new ResultContract(5));
    public final ResultLauncher editorLauncher = registerForResult(new HomeWorkCallback(this, 7), new ResultContract(4));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.apply(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent; the root is cast to LinearLayout once every lookup has
        // succeeded.
        View view = layoutInflater.inflate(R.layout.activity_home_work, null, false);

        // Bind the layout; missingId tracks the view that is looked up last.
        int missingId = R.id.backButton;
        // Each failed lookup breaks out of the labelled block and leaves binding null, with
        // missingId naming the absent view; if etMessage is missing, for example, missingId is
        // R.id.etMessage when the block ends.
        bind:
        {
            ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(view, R.id.backButton);
            if (backButton == null) break bind;
            missingId = R.id.btnMedia;
            ImageButton btnMedia = (ImageButton) ViewFinder.findChildViewById(view, R.id.btnMedia);
            if (btnMedia == null) break bind;
            missingId = R.id.btnSend;
            FloatingActionButton btnSend = (FloatingActionButton) ViewFinder.findChildViewById(view, R.id.btnSend);
            if (btnSend == null) break bind;
            missingId = R.id.btnVoice;
            FloatingActionButton btnVoice = (FloatingActionButton) ViewFinder.findChildViewById(view, R.id.btnVoice);
            if (btnVoice == null) break bind;
            missingId = R.id.chatExtrasContainer;
            // Some views, such as this one, are only checked for presence and are not stored in
            // binding; recordingUi, textInputContainer, btnMedia and rvSelectedMedia are later
            // reached with findViewById.
            if (ViewFinder.findChildViewById(view, R.id.chatExtrasContainer) == null) break bind;
            missingId = R.id.chatInputContainer;
            if (ViewFinder.findChildViewById(view, R.id.chatInputContainer) == null) break bind;
            missingId = R.id.classInfo;
            TextView classInfo = (TextView) ViewFinder.findChildViewById(view, R.id.classInfo);
            if (classInfo == null) break bind;
            missingId = R.id.etMessage;
            TextInputEditText etMessage = (TextInputEditText) ViewFinder.findChildViewById(view, R.id.etMessage);
            if (etMessage == null) break bind;
            missingId = R.id.ivNoData;
            ImageView ivNoData = (ImageView) ViewFinder.findChildViewById(view, R.id.ivNoData);
            if (ivNoData == null) break bind;
            missingId = R.id.ivRecordingBlink;
            if (ViewFinder.findChildViewById(view, R.id.ivRecordingBlink) == null) break bind;
            missingId = R.id.paginationProgressBar;
            ProgressBar paginationProgressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.paginationProgressBar);
            if (paginationProgressBar == null) break bind;
            missingId = R.id.pbUploadProgress;
            ProgressBar pbUploadProgress = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pbUploadProgress);
            if (pbUploadProgress == null) break bind;
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progressBar);
            if (progressBar == null) break bind;
            missingId = R.id.recordingUi;
            if (ViewFinder.findChildViewById(view, R.id.recordingUi) == null) break bind;
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerView);
            if (recyclerView == null) break bind;
            missingId = R.id.rvSelectedMedia;
            if (ViewFinder.findChildViewById(view, R.id.rvSelectedMedia) == null) break bind;
            missingId = R.id.statusInfo;
            TextView statusInfo = (TextView) ViewFinder.findChildViewById(view, R.id.statusInfo);
            if (statusInfo == null) break bind;
            missingId = R.id.textInputContainer;
            if (ViewFinder.findChildViewById(view, R.id.textInputContainer) == null) break bind;
            missingId = R.id.toolbarLayout;
            LinearLayout toolbarLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.toolbarLayout);
            if (toolbarLayout == null) break bind;
            missingId = R.id.tvRecordingTimer;
            if (ViewFinder.findChildViewById(view, R.id.tvRecordingTimer) == null) break bind;
            missingId = R.id.tvUploadStatus;
            TextView tvUploadStatus = (TextView) ViewFinder.findChildViewById(view, R.id.tvUploadStatus);
            if (tvUploadStatus == null) break bind;
            missingId = R.id.uploadProgressContainer;
            LinearLayout uploadProgressContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.uploadProgressContainer);
            if (uploadProgressContainer == null) break bind;
            LinearLayout root = (LinearLayout) view;
            binding = new ActivityHomeWorkBinding(root, backButton, btnMedia, btnSend, btnVoice, classInfo, etMessage,
                    ivNoData, paginationProgressBar, pbUploadProgress, progressBar, recyclerView, statusInfo,
                    toolbarLayout, tvUploadStatus, uploadProgressContainer);
        }
        // Reached with a null binding only when a lookup broke out of the block; the message
        // carries the resource name of that view.
        if (binding == null) {
            IndexChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }
        setContentView(binding.root);

        // Attached before the network check, so insets are handled even on the offline screen.
        ViewInsetsHelper.setOnApplyWindowInsetsListener(binding.root, new HomeWorkCallback(this, 8));
        // --- Connection guard ---
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            AppUtils.showErrorDialogWithAction(this, "No internet connection", "Please check your internet connection and try again.");
            return;
        }

        // Section ডাটা নেওয়া
        Intent intent = getIntent();
        String className = intent.getStringExtra("className");
        String sectionName = intent.getStringExtra("sectionName");
        // Placed unchanged into every request URL and every UploadJob.
        sectionId = intent.getStringExtra("sectionId");
        messageSender = new BindingFactory(this, 21);

        // Toolbar-এ নাম সেট
        String displayTitle = className + " - " + sectionName;
        binding.classInfo.setText(displayTitle);

        binding.backButton.setOnClickListener(new HomeWorkClickListener(this, 2));

        // --- Add Button Click Listener ---
        binding.btnMedia.setOnClickListener(new HomeWorkClickListener(this, 3));

        // --- Text Change Listener for Send and Voice Buttons ---
        binding.etMessage.addTextChangedListener(new TextWatcherAdapter(1, this));

        // --- Voice Recording Logic (Press and Hold) ---
        binding.btnVoice.setOnTouchListener(new TouchListener(1, this));

        // --- Send Click Listener ---
        binding.btnSend.setOnClickListener(new HomeWorkClickListener(this, 0));

        // --- RecyclerView Setup ---
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Stacking from the end fills the list from the bottom, so the latest messages sit next to
        // the input, as in a chat.
        layoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Stays on connecting until showChatReady runs while isChatConnected is true.
        binding.statusInfo.setText(R.string.hw_chat_connecting);
        binding.statusInfo.setOnClickListener(new HomeWorkClickListener(this, 1));

        messageAdapter = new CalendarAdapter(this, messages, 1);
        binding.recyclerView.setAdapter(messageAdapter);

        binding.recyclerView.addOnScrollListener(new ScrollListener(1, this));

        // Page 1 shows the full-screen progress bar and hides the empty-state image while the
        // request runs.
        loadPage(1);

        // Looked up directly because rvSelectedMedia is not stored in binding.
        mediaRecycler = (RecyclerView) findViewById(R.id.rvSelectedMedia);
        mediaRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Fields are set directly; items is selectedMedia itself, not a copy, and sending starts
        // out enabled until updateUiState changes it.
        MediaPreviewAdapter adapter = new MediaPreviewAdapter();
        adapter.sendEnabled = true;
        adapter.context = this;
        adapter.items = selectedMedia;
        adapter.mediaType = mediaType;
        adapter.removeListener = new HomeWorkCallback(this, 0);
        adapter.clickListener = new HomeWorkCallback(this, 1);
        mediaAdapter = adapter;

        mediaRecycler.setAdapter(mediaAdapter);

        // Pending attachments, their type, the photo being edited or taken, the permission asked
        // and the draft text are restored so a recreated activity keeps an unsent message.
        if (savedInstanceState != null) {
            ArrayList<Uri> restoredUris = new ArrayList<>();
            // URIs are stored as strings in the Bundle and parsed back here; a missing list leaves
            // the selection empty.
            ArrayList<String> strings = savedInstanceState.getStringArrayList("media_uris");
            if (strings != null) {
                for (String uriString : strings) restoredUris.add(Uri.parse(uriString));
                selectedMedia.addAll(restoredUris);
            }
            // The default "" matches an empty selection, and the same value is pushed into the
            // adapter below.
            mediaType = savedInstanceState.getString("media_type", "");
            String savedEditingUri = savedInstanceState.getString("editing_photo");
            if (savedEditingUri != null) editingPhotoUri = Uri.parse(savedEditingUri);
            String savedCaptureUri = savedInstanceState.getString("capture_photo");
            if (savedCaptureUri != null) pendingCaptureUri = Uri.parse(savedCaptureUri);
            requestedPermission = savedInstanceState.getString("requested_permission");
            // The text watcher is already attached, so restoring the draft also triggers it.
            binding.etMessage.setText(savedInstanceState.getString("draft_text", ""));
            mediaAdapter.mediaType = mediaType;
            mediaAdapter.refresh();
            // The preview strip is hidden when no attachment was restored.
            mediaRecycler.setVisibility(selectedMedia.isEmpty() ? View.GONE : View.VISIBLE);
        }

        // Sets enabled state and shows send or voice from the restored draft and attachments.
        updateUiState();

        // Created last; startVoiceRecording posts it, and both stop paths remove it.
        recordingTimerTask = new HomeWorkTask(this, 1);
    }

    /**
     * Refuses while a send or a preparation is running and rejects more than 10 URIs with a
     * dialog; 11 files, for example, show the dialog and queue nothing. Otherwise it marks media
     * as preparing, updates the UI and passes the caption and URIs to executor.
     */
    public final void startMediaUpload(String caption, List<Uri> uris) {
        if (isSending || isPreparingMedia) return;
        if (uris.size() > 10) {
            AppUtils.showErrorDialog(this, "Select no more than 10 files at once.");
            return;
        }
        isPreparingMedia = true;
        updateUiState();
        executor.execute(new TaskRunnable2(this, uris, caption, 12));
    }

    /**
     * Creates a MediaStore entry for a new photo and hands its Uri to the capture launcher.
     */
    public final void captureHomeworkPhoto() {
        // The display name uses the current milliseconds, as in HW_<millis>.jpg, with a JPEG MIME
        // type.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "HW_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // If the insert returns null, the camera is not launched and nothing is shown to the user.
        pendingCaptureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (pendingCaptureUri != null) captureLauncher.launch(pendingCaptureUri);
    }

    public final void uploadMedia(String caption, ArrayList<Uri> uris) {
        // Expects at least one URI. Two or more become one album job that gets its own copy of the
        // list, so later changes to the caller's list do not alter the upload.
        if (uris.size() > 1) {
            LoadingDialog statusReporter = new LoadingDialog(this, "অ্যালবাম");
            UploadJob job = new UploadJob(messageSender, sectionId, "album", caption, new ArrayList<>(uris), 0);
            ((ServiceHolder) messageSender.services).executors.background().execute(new TaskRunnable2(messageSender, statusReporter, job, 21));
            return;
        }
        String type;
        String mimeType;
        Uri uri = uris.get(0);
        mimeType = getContentResolver().getType(uri);
        if (mimeType != null && mimeType.startsWith("video/")) {
            type = "video";
        } else {
            type = "photo";
        }
        LoadingDialog statusReporter = new LoadingDialog(this, type.equals("video") ? "ভিডিও" : "ছবি");
        UploadJob job = new UploadJob(messageSender, sectionId, type, caption, uri, 1);
        ((ServiceHolder) messageSender.services).executors.background().execute(new TaskRunnable2(messageSender, statusReporter, job, 21));
    }

    /**
     * Plays a single, short notification beep.
     * @param type The type of ToneGenerator tone to play.
     */
    public static void playBeep(int type) {
        try {
            // A new generator is created on every call at volume 100 on the system stream, and any
            // failure is only logged, so no beep plays.
            ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);

            // Play the beep
            toneGenerator.startTone(type, 150); // Play for 150ms

            // Release the resource after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(12, toneGenerator), 200L);

        } catch (Exception e) {
            Log.e("School Parent App", "playBeepSound: ", e);
        }
    }

    public final void cancelVoiceRecording() {
        // The recording UI is reset even when nothing is recording, so a stale recording bar is
        // always cleared.
        timerHandler.removeCallbacks(recordingTimerTask);
        findViewById(R.id.recordingUi).setVisibility(View.GONE);
        findViewById(R.id.textInputContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.btnMedia).setVisibility(View.VISIBLE);
        binding.btnVoice.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start(); // Reset button size
        if (isRecording && recorder != null) {
            isRecording = false;
            playBeep(26);
            // MediaRecorder.stop throws a RuntimeException when almost nothing was recorded; that
            // is ignored because the file is deleted below anyway.
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            } finally {
                // The finally block always frees the recorder, even when stop fails.
                recorder.reset();
                recorder.release();
                recorder = null;
            }
            if (voiceFilePath != null) {
                File file = new File(voiceFilePath);
                if (file.exists() && !file.delete()) {
                    Log.d("School Parent App", "cancelVoiceRecording: Cannot delete the voice note");
                }
            }
        }
    }

    /**
     * Starts a voice note while the microphone button is held: records AAC audio into the cache,
     * beeps, and shows the recording bar with its timer in place of the text field.
     */
    public final void startVoiceRecording() {
        // Does nothing while recording, sending, preparing media or disconnected.
        if (isRecording || isSending || isPreparingMedia || !isChatConnected) return;
        // A new file in the app cache for each take, named with the current milliseconds.
        voiceFilePath = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFilePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e("School Parent App", "startVoiceRecording: ", e);
            recorder.release();
            recorder = null;
            AppUtils.showErrorDialog(this, "The microphone could not be started.");
            return;
        }
        // The state is set only after start succeeded.
        isRecording = true;
        recordingCanceled = false;
        recordStartTime = SystemClock.elapsedRealtime();
        playBeep(ToneGenerator.TONE_PROP_BEEP);
        findViewById(R.id.recordingUi).setVisibility(View.VISIBLE);
        findViewById(R.id.textInputContainer).setVisibility(View.GONE);
        findViewById(R.id.btnMedia).setVisibility(View.GONE);
        binding.btnVoice.animate().scaleX(1.4f).scaleY(1.4f).setDuration(200L).start();
        timerHandler.post(recordingTimerTask);
    }

    /**
     * Ends the voice note when the microphone button is released and sends it (type voice) the way
     * a single attachment is sent. A take shorter than a second, or one the recorder could not
     * finish, is dropped.
     */
    public final void sendVoiceRecording() {
        // The UI is restored first, so a release of the button resets the screen even when no
        // recording was running.
        timerHandler.removeCallbacks(recordingTimerTask);
        findViewById(R.id.recordingUi).setVisibility(View.GONE);
        findViewById(R.id.textInputContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.btnMedia).setVisibility(View.VISIBLE);
        binding.btnVoice.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
        if (!isRecording || recorder == null) return;
        isRecording = false;
        // The length is measured before stop, from the start time to the release of the button.
        long duration = SystemClock.elapsedRealtime() - recordStartTime;
        boolean finished = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            finished = false;
        } finally {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        File file = new File(voiceFilePath);
        // A take held for 700 ms fails the 1000 ms minimum, as does a failed stop, a missing file
        // or an empty file; the file is then deleted and a hint is shown.
        if (!finished || duration < MIN_VOICE_NOTE_MS || !file.exists() || file.length() == 0) {
            if (file.exists() && !file.delete()) Log.d("School Parent App", "sendVoiceRecording: Cannot delete the voice note");
            Toast.makeText(this, "Hold the button to record a voice note.", Toast.LENGTH_SHORT).show();
            return;
        }
        playBeep(ToneGenerator.TONE_PROP_ACK);
        // Adds the placeholder row and sets isSending before the upload is queued.
        addPendingMessage(getString(R.string.hw_voice_note));
        LoadingDialog statusReporter = new LoadingDialog(this, "ভয়েস নোট");
        // A voice note has no caption and is uploaded from a file URI as a single-file job.
        UploadJob job = new UploadJob(messageSender, sectionId, "voice", null, Uri.fromFile(file), 1);
        ((ServiceHolder) messageSender.services).executors.background().execute(new TaskRunnable2(messageSender, statusReporter, job, 21));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes every pending refresh and timer callback, so neither runs after the activity is
        // gone.
        refreshHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);
        // shutdown lets tasks already queued finish but accepts no new ones.
        executor.shutdown();
        if (recorder != null) {
            // Only released here; any exception from release is ignored.
            try { recorder.release(); } catch (Exception ignored) {}
            recorder = null;
        }
    }

    @Override
    public final void onPause() {
        isResumed = false;
        // Stops polling while the screen is not in front.
        refreshHandler.removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        // The first poll comes 15 s after resuming, not at once.
        refreshHandler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
    }

    /** Persist selected/in-flight attachments across rotation and process recreation. */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<String> savedUris = new ArrayList<>();
        for (Uri uri : selectedMedia) savedUris.add(uri.toString());
        outState.putStringArrayList("media_uris", savedUris);
        outState.putString("media_type", mediaType);
        // getText can return null, so an empty draft is stored instead.
        outState.putString("draft_text", binding.etMessage.getText() == null ? "" : binding.etMessage.getText().toString());
        if (editingPhotoUri != null) outState.putString("editing_photo", editingPhotoUri.toString());
        if (pendingCaptureUri != null) outState.putString("capture_photo", pendingCaptureUri.toString());
        // A null permission is stored as null and comes back as null in onCreate.
        outState.putString("requested_permission", requestedPermission);
    }

    public final void addPendingMessage(String text) {
        // Marks a send in progress and gives the placeholder a "temp_" id with a random UUID, so
        // each placeholder id is distinct.
        isSending = true;
        pendingTempId = "temp_" + UUID.randomUUID();
        messages.add(new HomeWorkItem(pendingTempId, text, getString(R.string.hw_sending)));
        // The row is appended, so the inserted position is the last index.
        messageAdapter.notifyItemRangeInserted(messages.size() - 1, 1);
        binding.ivNoData.setVisibility(View.GONE);
        scrollToLatest();
        // The progress bar is shown here directly; updateUiState keeps it visible while isSending
        // is true.
        binding.uploadProgressContainer.setVisibility(View.VISIBLE);
        binding.pbUploadProgress.setIndeterminate(true);
        binding.tvUploadStatus.setText(R.string.hw_preparing_media);
        updateUiState();
    }

    public final void clearPendingMessage() {
        // Removes the placeholder row if it is found and notifies the adapter at its index;
        // pendingTempId is cleared either way, and isSending is left unchanged.
        int index = ListUtils.indexOfId(pendingTempId == null ? "" : pendingTempId, messages);
        if (index >= 0) {
            messages.remove(index);
            messageAdapter.notifyItemRangeRemoved(index, 1);
        }
        pendingTempId = null;
    }

    public final void scrollToLatest() {
        // The empty check avoids scrolling to position -1.
        if (!messages.isEmpty()) binding.recyclerView.scrollToPosition(messages.size() - 1);
    }

    public final void updateUiState() {
        // The progress bar is indeterminate while preparing, left as addPendingMessage set it
        // while sending, and hidden when neither flag is set.
        if (isPreparingMedia) {
            binding.uploadProgressContainer.setVisibility(View.VISIBLE);
            binding.pbUploadProgress.setIndeterminate(true);
            binding.tvUploadStatus.setText(R.string.hw_preparing_media);
        } else if (!isSending) binding.uploadProgressContainer.setVisibility(View.GONE);
        // Input is enabled only when connected and idle; connected but sending gives false.
        boolean enabled = isChatConnected && !isSending && !isPreparingMedia;
        binding.btnSend.setEnabled(enabled);
        binding.btnVoice.setEnabled(enabled);
        binding.btnMedia.setEnabled(enabled);
        binding.etMessage.setEnabled(enabled);
        MediaPreviewAdapter adapter = mediaAdapter;
        // The preview is refreshed only when its enabled state actually changes.
        if (adapter != null && adapter.sendEnabled != enabled) {
            adapter.sendEnabled = enabled;
            adapter.refresh();
        }
        // Any attachment or any non-blank text shows send and hides voice; text of only spaces
        // counts as blank because of trim.
        boolean sendMode = !selectedMedia.isEmpty() || (binding.etMessage.getText() != null && !binding.etMessage.getText().toString().trim().isEmpty());
        binding.btnSend.setVisibility(sendMode ? View.VISIBLE : View.GONE);
        binding.btnVoice.setVisibility(sendMode ? View.GONE : View.VISIBLE);
    }

    public final void showChatReady() {
        binding.progressBar.setVisibility(View.GONE);
        binding.paginationProgressBar.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // The empty-state image appears only when no message is loaded.
        binding.ivNoData.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        if (isChatConnected) binding.statusInfo.setText(R.string.hw_chat_ready);
        updateUiState();
    }

    public final void openPhotoEditor(int position) {
        // Ignore positions that no longer point into selectedMedia.
        if (isSending || isPreparingMedia || position < 0 || position >= selectedMedia.size()) return;
        editingPhotoUri = selectedMedia.get(position);
        // The editor gets the photo URI as a string extra; editingPhotoUri keeps it until the
        // editor returns.
        Intent documentIntent = new Intent(this, HomeworkPhotoEditorActivity.class).putExtra("photo_uri", editingPhotoUri.toString());
        editorLauncher.launch(documentIntent);
    }

    public final void resetMediaSelection() {
        // Clears isSending but leaves isPreparingMedia and pendingTempId as they are.
        isSending = false;
        binding.uploadProgressContainer.setVisibility(View.GONE);
        selectedMedia.clear();
        mediaType = "";
        mediaAdapter.refresh();
        mediaRecycler.setVisibility(View.GONE);
        // Clearing the text also triggers the text watcher.
        binding.etMessage.setText("");
        updateUiState();
    }

    public final void checkUploadSizes(String type, List<Uri> uris) throws IOException {
        long total = 0;
        for (Uri uri : uris) {
            boolean compressible = false;
            if ("media".equals(type)) {
                // For "media", anything not reported as video, including an unknown type, is
                // treated as compressible and sized with PhotoUtils.readPhotoSize.
                String mimeType = getContentResolver().getType(uri);
                compressible = mimeType == null || !mimeType.startsWith("video/");
            }
            long size = compressible ? PhotoUtils.readPhotoSize(this, uri) : 0;
            if (!compressible) {
                // Other entries are sized from the provider's OpenableColumns.SIZE column, if
                // present.
                try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE);
                        if (index != -1) size = cursor.getLong(index);
                    }
                } catch (Exception e) {
                    Log.e("School Parent App", "getFileSize: ", e);
                }
                // When the column is absent or zero, the size falls back to the length of the file
                // descriptor.
                if (size == 0) {
                    try (AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(uri, "r")) {
                        if (afd != null) size = afd.getLength();
                    } catch (Exception e) {
                        Log.e("School Parent App", "getFileSize: ", e);
                    }
                }
            }
            // Only non-compressible entries (videos, or anything when type is not "media") are
            // held to the 20 MB guard. showMessage ends the check with an IOException carrying the
            // message, as the per-file limit below does, so the caller shows it and sends nothing.
            if (!compressible && size > MAX_PENDING_FILE_SIZE) {
                IndexChecks.showMessage("Videos and documents up to 20 MB are supported here. Choose a smaller file.");
                return;
            }
            // The per-file server limit applies to every entry, compressed or not; the message
            // shows it in MB with one decimal, so 5,242,880 bytes reads "5.0".
            if (maxUploadBytes > 0 && size > maxUploadBytes) throw new IOException("This photo/file exceeds the school server's upload limit (" + String.format(Locale.US, "%.1f", maxUploadBytes / 1048576.0) + " MB). Choose a smaller file.");
            // A negative size, such as an unknown descriptor length of -1, adds nothing to the
            // total.
            total += Math.max(0, size);
        }
        // The combined check keeps SIZE_BUFFER_BYTES (64 KB) of headroom below the server total,
        // presumably for request overhead; with a 10 MB total limit, files summing above
        // 10,485,760 − 65,536 = 10,420,224 bytes are reported. showMessage throws, so the caller
        // stops and shows the message.
        if (maxTotalUploadBytes > 0 && total > Math.max(0, maxTotalUploadBytes - SIZE_BUFFER_BYTES)) IndexChecks.showMessage("These files exceed the school server's combined upload limit. Choose fewer or smaller files.");
    }

    public final void loadPage(int page) {
        // Page 1 is accepted whenever no page is loading; later pages also need hasMorePages.
        if (isLoadingPage || (page > 1 && !hasMorePages)) return;
        isLoadingPage = true;

        // Older pages show the small pagination bar, and the first page uses the full-screen
        // progress bar.
        if (page > 1) binding.paginationProgressBar.setVisibility(View.VISIBLE);
        else {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.ivNoData.setVisibility(View.GONE);
        }

        String url = getString(R.string.website_url) + "/api/parent/get/telegram/get-homeworks.php?section_id=" + sectionId + "&page=" + page;
        // For sectionId 12, page 3 and oldestId 480, the URL ends
        // "?section_id=12&page=3&before_id=480".
        if (page > 1 && oldestId > 0) url += "&before_id=" + oldestId;

        // The page number goes to the callback along with the response.
        new ApiRequest(this, 5).send(url, new ActivityDispatchState(page, 3, this));
    }

    public final void loadNewerMessages() {
        // Skipped while disconnected, paused, sending, loading a page or already fetching newer
        // messages.
        if (!isChatConnected || isLoadingPage || isSending || isLoadingNewer || !isResumed) return;
        isLoadingNewer = true;
        // Asks only for messages after newestId, with no page parameter.
        String url = getString(R.string.website_url) + "/api/parent/get/telegram/get-homeworks.php?section_id=" + sectionId + "&after_id=" + newestId;
        new ApiRequest(this, 5).send(url, new HomeworkLoadCallback(this));
    }

}
