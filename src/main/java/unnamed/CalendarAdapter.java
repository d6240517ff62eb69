/*
 * Binds one of four row kinds into a RecyclerView: calendar day cells, homework chat messages with
 * attachments, school notices, or class sections. The kind is fixed once by the viewType passed to
 * the constructor, not chosen per position. onCreateViewHolder, onBindViewHolder and getItemCount
 * each cast the items and the context by the same switch, so they must match that kind. That means
 * an ArrayList of CalendarDay with a StudentProfileActivity, a List of HomeWorkItem with a
 * HomeWorkActivity, a JSONArray of notice objects, or an ArrayList of SectionItem. Binding builds
 * the row views and attaches listener objects that receive this adapter, and it starts Downloader
 * requests for attachments not stored locally.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.school.activity.StudentProfileActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once for the adapter's lifetime and read by all three overridden methods; any value
     * other than 0, 1 or 2 falls through to the section rows.
     */
    public final int viewType;
    /**
     * Cast to StudentProfileActivity for kind 0 and to HomeWorkActivity for kind 1, so any other
     * context there ends in a ClassCastException; the section kind uses it only as a plain
     * Context.
     */
    public final Context context;
    /**
     * Untyped so one field can hold either a list or a JSONArray; the constructor keeps the
     * reference it is given, so later changes to that collection show up in the next count and
     * bind.
     */
    public final Object items;

    public CalendarAdapter(Context context, Object data, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = data;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The switch reads the field, not the viewType parameter, and getItemViewType is not
        // overridden here, so every holder this adapter creates is of the one kind fixed at
        // construction.
        switch (this.viewType) {
            case 0:
                // Inflating with the parent but attachToRoot false lets the layout's own params
                // apply, while RecyclerView adds the view itself.
                View dayView = LayoutInflater.from((StudentProfileActivity) this.context)
                        .inflate(R.layout.item_calendar_day, parent, false);
                CalendarDayHolder calendarHolder = new CalendarDayHolder(dayView);
                // dayText is filled in right after the holder is built, so onBindViewHolder relies
                // on this method having set it.
                calendarHolder.dayText = dayView.findViewById(R.id.tvDayNumber);
                return calendarHolder;

            case 1:
                // Chat rows need a HomeWorkActivity context; each required child is then looked up
                // in turn, and each lookup runs only if the one before it found its view.
                View view = LayoutInflater.from((HomeWorkActivity) this.context)
                        .inflate(R.layout.item_homework_chat, parent, false);

                // missingId always holds the id looked up last, so the error below names the
                // first required view that was not found.
                int missingId = R.id.chatBubble;
                LinearLayout chatBubble = (LinearLayout) ViewFinder.findChildViewById(view, R.id.chatBubble);
                if (chatBubble != null) {
                    missingId = R.id.documentsContainer;
                    LinearLayout documentsContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.documentsContainer);
                    if (documentsContainer != null) {
                        missingId = R.id.mediaGrid;
                        GridLayout grid = (GridLayout) ViewFinder.findChildViewById(view, R.id.mediaGrid);
                        if (grid != null) {
                            missingId = R.id.tvChatTime;
                            TextView tvTime = (TextView) ViewFinder.findChildViewById(view, R.id.tvChatTime);
                            if (tvTime != null) {
                                missingId = R.id.tvMessageText;
                                TextView tvMsg = (TextView) ViewFinder.findChildViewById(view, R.id.tvMessageText);
                                if (tvMsg != null) {
                                    // The inflated root itself becomes the holder's itemView. The
                                    // five children go into an ImageViewerConfig kept as the
                                    // holder's binding, which onBindViewHolder reads back.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    ImageViewerConfig binding = new ImageViewerConfig(0);
                                    binding.chatBubble = chatBubble;
                                    binding.documentsContainer = documentsContainer;
                                    binding.mediaGrid = grid;
                                    binding.chatTime = tvTime;
                                    binding.messageText = tvMsg;
                                    HomeworkHolder homeworkHolder = new HomeworkHolder(root);
                                    homeworkHolder.binding = binding;
                                    return homeworkHolder;
                                }
                            }
                        }
                    }
                }
                // When a lookup fails, the resource name of that id is built into the message
                // passed to IndexChecks.reportMissingView, and this branch returns null instead of
                // a holder.
                String name = view.getResources().getResourceName(missingId);
                IndexChecks.reportMissingView("Missing required view with ID: ".concat(name));
                return null;

            case 2:
                // Notices inflate from the parent's context, so this kind does not depend on the
                // type of the adapter's context.
                View noticeView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_school_notice, parent, false);
                return new NoticeHolder(noticeView);

            default:
                // Section rows are inflated through View.inflate with no parent ViewGroup, unlike
                // the other kinds.
                View sectionView = View.inflate(this.context, R.layout.item_section_select, null);
                return new SectionHolder(sectionView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each branch casts holder and items to the types that its create branch and the
        // constructor pairing produce; a mismatch ends in a ClassCastException.
        switch (viewType) {
            case 0:
                CalendarDayHolder calendarHolder = (CalendarDayHolder) holder;
                ArrayList<?> dayList = (ArrayList<?>) items;
                // position indexes the day list directly; a cell whose day string is empty is
                // bound below as a blank.
                CalendarDay calendarDay = (CalendarDay) dayList.get(position);

                // Basic setup
                calendarHolder.dayText.setText(calendarDay.day);

                // A new oval drawable is built on every bind, so a fill color set for one cell
                // never changes another cell's background.
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);

                // A blank cell gets no circle and no click handling; because holders are reused,
                // both are cleared explicitly rather than left over from an earlier day.
                if (calendarDay.day.isEmpty()) {
                    // Empty day logic
                    calendarHolder.dayText.setBackground(null);
                    calendarHolder.itemView.setOnClickListener(null);
                } else {
                    if (calendarDay.attendance != null) {
                        // State logic
                        AttendanceRecord state = calendarDay.attendance;
                        // Lower-casing makes the match case-insensitive, so "Present" and
                        // "PRESENT" both take the present branch; status must not be null.
                        String status = state.status.toLowerCase();

                        // Clear any previous listener
                        calendarHolder.itemView.setOnClickListener(null);

                        // Only "present" and "absent" set colors. A present day also gets an
                        // ImageClickListener carrying this adapter, its AttendanceRecord and 0.
                        switch (status) {
                            case "present" -> {
                                bg.setColor(Color.parseColor("#C8E6C9")); // Light Green
                                calendarHolder.dayText.setTextColor(Color.parseColor("#2E7D32")); // Dark Green
                                calendarHolder.itemView.setOnClickListener(new ImageClickListener(this, state, 0));
                            }

                            case "absent" -> {
                                bg.setColor(Color.parseColor("#FFCDD2")); // Light Red
                                calendarHolder.dayText.setTextColor(Color.parseColor("#C62828")); // Dark Red
                                // No click listener for absent
                            }
                        }
                        calendarHolder.dayText.setBackground(bg);

                    } else {
                        // Day without a record
                        bg.setColor(Color.TRANSPARENT);
                        // A day without a record still gets the oval, filled transparent, so it
                        // replaces any colored background left on a reused holder.
                        calendarHolder.dayText.setTextColor(Color.parseColor("#555555")); // Grey
                        calendarHolder.dayText.setBackground(bg);
                    }

                    // Deferred update of the cell
                    try {
                        // TaskRunnable4 is posted to run after this bind returns. An exception
                        // from posting goes to AppUtils.appendErrorLog, which again needs the
                        // context to be a StudentProfileActivity.
                        calendarHolder.dayText.post(new TaskRunnable4(9, calendarHolder));
                    } catch (Exception e) {
                        AppUtils.appendErrorLog((StudentProfileActivity) context, e.getMessage());
                    }
                }
            break;
            case 1:
                // customView is the ImageViewerConfig that onCreateViewHolder stored; its view
                // fields are cast back to their widget types on each use.
                var customView = ((HomeworkHolder) holder).binding;
                HomeWorkActivity activity = (HomeWorkActivity) context;
                List<?> messages = (List<?>) items;
                // An empty message hides the text view so the bubble shows only attachments and
                // time. Otherwise the view is made visible again, because a reused holder may have
                // hidden it for an earlier message; message must not be null.
                HomeWorkItem item = (HomeWorkItem) messages.get(position);
                // 1. Text Message
                if (item.message.isEmpty()) {
                    ((TextView) customView.messageText).setVisibility(View.GONE);
                } else {
                    ((TextView) customView.messageText).setVisibility(View.VISIBLE);
                    ((TextView) customView.messageText).setText(item.message);
                }
                ((TextView) customView.chatTime).setText(item.time);

                // Clear Containers
                GridLayout mediaGrid = (GridLayout) customView.mediaGrid;
                LinearLayout docsContainer = (LinearLayout) customView.documentsContainer;
                // Both containers are emptied and hidden on every bind because holders are reused.
                // Without removeAllViews, the attachments of the message last bound to this holder
                // would stay. Each container is shown again only if it gets entries below.
                mediaGrid.setVisibility(View.GONE);
                mediaGrid.removeAllViews();
                docsContainer.setVisibility(View.GONE);
                docsContainer.removeAllViews();

                // Process Attachments
                List<HomeworkAttachment> attachments = item.attachments;
                // A null or empty attachment list leaves both containers hidden and goes straight
                // to the long-click setup.
                if (attachments != null && !attachments.isEmpty()) {

                    // Sort into two groups
                    List<HomeworkAttachment> mediaList = new ArrayList<>();
                    List<HomeworkAttachment> docsList = new ArrayList<>();

                    // Types are compared exactly, so only the lowercase strings "photo" and
                    // "video" go to the grid. Every other value, including "audio", "voice" and
                    // upper-case spellings, becomes a document row, and each group keeps the
                    // attachments' order.
                    for (HomeworkAttachment hw : attachments) {
                        if (hw.type.equals("photo") || hw.type.equals("video")) {
                            mediaList.add(hw);
                        } else {
                            docsList.add(hw);
                        }
                    }

                    // --- A. Render Media Grid (Photos & Videos) ---
                    if (!mediaList.isEmpty()) {
                        mediaGrid.setVisibility(View.VISIBLE);

                        int toBeRowSize = mediaList.size();
                        // One media item gets a single full-width column; two or more use two
                        // columns, so three items fill a two-then-one layout.
                        int columns = (toBeRowSize == 1) ? 1 : 2;
                        mediaGrid.setColumnCount(columns);

                        // Calculate sizes
                        int bubbleWidth = (int) ((activity.getResources().getDisplayMetrics().widthPixels -
                                (int) (24 * activity.getResources().getDisplayMetrics().density)) * 0.85f);
                        int cellWidth;
                        // All sizes are pixels derived from dp values. bubbleWidth is 85% of the
                        // screen width minus 24 dp, and cellWidth takes a further 12 dp and one
                        // margin off it. At 1080 px and density 3: bubbleWidth = (1080 − 72) ×
                        // 0.85 = 856, marginPx = 12, cellWidth = 856 − 36 − 12 = 808.
                        int marginPx = (int) (4 * activity.getResources().getDisplayMetrics().density);
                        cellWidth = bubbleWidth - (int) (12 * activity.getResources().getDisplayMetrics().density) - marginPx;

                        for (HomeworkAttachment hw : mediaList) {
                            // Each media item gets a FrameLayout stack, with the image at the
                            // bottom and, for videos, the overlay views drawn over it in the order
                            // they are added.
                            FrameLayout mediaFrame = new FrameLayout(activity);

                            // Size Calculation
                            MediaCellParams params = new MediaCellParams();
                            if (toBeRowSize == 1) {
                                // Single item: full width, proportional height
                                int fullWidth = cellWidth - (marginPx * 2);
                                // With cellWidth 808, a single item is 808 − 24 = 784 px wide. The
                                // attachment's own aspect ratio sets the height only when its
                                // width and height are both positive, which also keeps a zero
                                // width out of the division. Otherwise the height is 1.2 × 784 =
                                // 940 px.
                                params.width = fullWidth;

                                // check for actual dims
                                if (hw.width > 0 && hw.height > 0) {
                                    float originalRatio = (float) hw.height / hw.width; // H / W
                                    // For a 1080 × 1920 portrait video, ratio = 1920 / 1080 ≈
                                    // 1.78, giving 784 × 1.78 ≈ 1393 px.
                                    int proportionalHeight = (int) (fullWidth * originalRatio);

                                    // Clamp max height to avoid screen domination (e.g. very tall vertical videos)
                                    int maxH = (int) (400 * activity.getResources().getDisplayMetrics().density); // 400dp cap
                                    // At density 3 the cap is 1200 px, so the 1393 px example is
                                    // cut to 1200 while the width stays 784, and CENTER_CROP trims
                                    // the overflow.
                                    if (proportionalHeight > maxH) {
                                        params.height = maxH;
                                    } else {
                                        params.height = proportionalHeight;
                                    }
                                } else {
                                    // Fallback if attachment has no dims
                                    params.height = (int) (fullWidth * 1.2);
                                }
                            } else {
                                // Grid Behavior (e.g. 2 columns)
                                int size = (cellWidth / 2) - (marginPx * 2);
                                // In the grid each cell is a square of half cellWidth minus two
                                // margins: 808 / 2 − 24 = 380 px at density 3, so with a margin on
                                // each side every column takes 404 px.
                                params.width = size;
                                params.height = size;
                            }
                            params.setMargins(marginPx, marginPx, marginPx, marginPx);
                            mediaFrame.setLayoutParams(params);
                            // Clipping to the RoundedOutlineProvider's outline rounds the corners
                            // of the image and of every overlay inside the frame; setClipToOutline
                            // alone has no effect without an outline provider.
                            mediaFrame.setOutlineProvider(new RoundedOutlineProvider(activity.getResources().getDisplayMetrics()));
                            mediaFrame.setClipToOutline(true);

                            ImageView mediaImage = new ImageView(activity);
                            mediaImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            // CENTER_CROP fills the cell and trims the excess, so the fixed cell
                            // sizes hold whatever the image's shape.
                            mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            mediaImage.setBackgroundColor(0xFFEFEFEF); // Placeholder color
                            mediaFrame.addView(mediaImage);

                            String fileType = hw.type;
                            String fileName = hw.fileName;
                            String serverName = hw.thumbnail;
                            String messageId = hw.name;
                            boolean isVideo = "video".equals(fileType);

                            // LocalFiles.find is given the file name and the attachment name; a
                            // null result means the file is not stored locally yet.
                            File localFile = LocalFiles.find(activity, fileName, messageId);
                            boolean isFileDownloaded = (localFile != null);
                            // Dividing by 1024 × 1024.0 forces floating-point division, so sizes
                            // under 1 MB keep their fraction instead of becoming 0.
                            double fileSizeMB = hw.size / (1024 * 1024.0);

                            if (isVideo) {
                                // All four overlay views are created and added for every video,
                                // even when hidden. The download callback and the click listener
                                // can then switch between them later without rebuilding the cell.
                                ImageView overlayIcon = new ImageView(activity);
                                TextView durationLabel = new TextView(activity);
                                ProgressBar progressBar = new ProgressBar(activity);
                                TextView progressPerc = new TextView(activity);

                                // 1. Setup Play Icon (Large)
                                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                                        (int) (48 * activity.getResources().getDisplayMetrics().density),
                                        (int) (48 * activity.getResources().getDisplayMetrics().density));
                                iconParams.gravity = Gravity.CENTER;
                                overlayIcon.setLayoutParams(iconParams);
                                mediaFrame.addView(overlayIcon);

                                // 2. Setup Progress Bar (Hidden initially)
                                FrameLayout.LayoutParams pb = new FrameLayout.LayoutParams(
                                        (int) (40 * activity.getResources().getDisplayMetrics().density),
                                        (int) (40 * activity.getResources().getDisplayMetrics().density));
                                pb.gravity = Gravity.CENTER;
                                progressBar.setLayoutParams(pb);
                                progressBar.setVisibility(View.GONE);
                                mediaFrame.addView(progressBar);

                                // 3. Setup Percentage Text (Hidden initially)
                                FrameLayout.LayoutParams tp = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                tp.gravity = Gravity.CENTER;
                                progressPerc.setLayoutParams(tp);
                                progressPerc.setTextColor(0xFFFFFFFF);
                                progressPerc.setTextSize(10);
                                progressPerc.setVisibility(View.GONE);
                                mediaFrame.addView(progressPerc);

                                // 4. Setup Duration/Size Label
                                FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                tvParams.gravity = Gravity.BOTTOM | Gravity.START;
                                tvParams.setMargins((int) (8 * activity.getResources().getDisplayMetrics().density),
                                        0, 0,
                                        (int) (8 * activity.getResources().getDisplayMetrics().density));
                                durationLabel.setLayoutParams(tvParams);
                                // Locale.US keeps a dot as the decimal separator, and one decimal
                                // place is shown, so 15,728,640 bytes reads "15.0 MB".
                                durationLabel.setText(String.format(Locale.US, "%.1f MB", fileSizeMB));
                                durationLabel.setTextColor(0xFFFFFFFF);
                                durationLabel.setTextSize(11);
                                durationLabel.setBackgroundResource(R.drawable.bg_video_size);
                                durationLabel.setPadding(
                                        (int) (8 * activity.getResources().getDisplayMetrics().density),
                                        (int) (2 * activity.getResources().getDisplayMetrics().density),
                                        (int) (8 * activity.getResources().getDisplayMetrics().density),
                                        (int) (2 * activity.getResources().getDisplayMetrics().density));
                                mediaFrame.addView(durationLabel);

                                // === EXCLUSIVE VISIBILITY LOGIC ===
                                if (isFileDownloaded) {
                                    // CASE 1: Already Downloaded -> Show Play Button
                                    overlayIcon.setImageResource(R.drawable.ic_play_circle);
                                    // Hide other items
                                    progressBar.setVisibility(View.GONE);
                                    progressPerc.setVisibility(View.GONE);
                                    durationLabel.setVisibility(View.GONE);

                                } else {
                                    // The limit is strict: exactly 12.0 MB still counts as small
                                    // and downloads on its own, while 15.0 MB waits for a tap.
                                    boolean isLargeFile = fileSizeMB > 12;

                                    if (isLargeFile) {
                                        // CASE 2: Large File & Not Downloaded -> Show Download Icon
                                        overlayIcon.setImageResource(R.drawable.file_download);
                                        overlayIcon.setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));
                                        // Keep progress hidden; size label stays visible
                                        progressBar.setVisibility(View.GONE);
                                        progressPerc.setVisibility(View.GONE);
                                    } else {
                                        // CASE 3: Small File & Not Downloaded -> Auto Download
                                        overlayIcon.setVisibility(View.GONE); // Hide play button
                                        durationLabel.setVisibility(View.GONE); // Hide size label

                                        // Show Progress components
                                        progressBar.setVisibility(View.VISIBLE);
                                        progressPerc.setVisibility(View.VISIBLE);
                                        progressPerc.setText("0%");
                                        // The spinner gets the same tint as the percentage text.
                                        // MutableRecord receives this adapter, the attachment and
                                        // all four overlay views, so the download's callbacks have
                                        // every view of this cell to update.
                                        progressBar.setIndeterminateTintList(ColorStateList.valueOf(0xFFFFFFFF));

                                        // Start Download
                                        Downloader.download(activity, fileName,
                                                new MutableRecord(this,hw, progressBar,
                                                        progressPerc, durationLabel, overlayIcon));
                                    }
                                }

                                // Click Listener
                                mediaFrame.setOnClickListener(new VideoCellClickListener(this, hw, fileSizeMB, progressBar,
                                        overlayIcon, durationLabel, progressPerc));

                            } else {
                                // Image Click Listener
                                mediaFrame.setOnClickListener(new ImageClickListener(this, hw, 1));
                            }

                            // Frames join the grid in attachment order. A video frame has a
                            // VideoCellClickListener with its size in MB and its overlay views; a
                            // photo frame has an ImageClickListener with the attachment and 1.
                            mediaGrid.addView(mediaFrame);

                            // Thumbnail Logic
                            // A named thumbnail is stored as "thumb_<name>.jpg".

                            // Check if we have a valid thumbnail name from server
                            boolean hasThumb = (serverName != null && !serverName.isEmpty() && !serverName.equals("null"));

                            // Without a thumbnail, the regular file stands in.
                            if (!hasThumb)
                                serverName = fileName;

                            // For example, thumbnail "abc" gives "thumb_abc.jpg". With no usable
                            // thumbnail, which includes the literal text "null", serverName
                            // becomes the file name and thumbServerName the attachment name. The
                            // thumbnail lookup below then repeats the regular file's lookup.
                            String thumbServerName = hasThumb ? "thumb_" + serverName + ".jpg" : messageId;


                            // Local paths
                            File localRegularFile = LocalFiles.find(activity, fileName, messageId);
                            File localThumbFile = LocalFiles.find(activity, serverName, thumbServerName);

                            // Glide Display Logic
                            if (localRegularFile != null && !isVideo) {
                                // Display order: a stored photo is shown from its full file.
                                // Otherwise a stored thumbnail is shown, which for a video without
                                // a thumbnail is the video file itself. Otherwise a download of
                                // serverName starts through BindingFactory, with the image view as
                                // its target.
                                Glide.with(activity).as(Drawable.class).load(localRegularFile).into(mediaImage);
                            } else if (localThumbFile != null) {
                                Glide.with(activity).as(Drawable.class).load(localThumbFile).into(mediaImage);
                            } else if (hasThumb || !isVideo) {
                                // Logic for auto-downloading thumbnails; a video without one
                                // follows the tap and auto-download rules above
                                Downloader.download(activity, serverName,
                                        new BindingFactory(this, serverName, thumbServerName, mediaImage, 13));
                            }

                            // Missing photos are downloaded in full
                            if (!isVideo && localRegularFile == null) {
                                // A photo not stored locally gets this LoadTask request with the
                                // attachment and image view, even when a thumbnail request was
                                // started above.
                                Downloader.download(activity, fileName,
                                        new LoadTask(this, hw, mediaImage, 3));
                            }
                        } // end for loop
                    } // end mediaList check

                    // --- B. Render Document List (PDF, Audio, etc.) ---
                    if (!docsList.isEmpty()) {
                        docsContainer.setVisibility(View.VISIBLE);

                        for (HomeworkAttachment hw : docsList) {
                            // Container for this single document row
                            LinearLayout row = new LinearLayout(activity);
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            row.setBackgroundColor(0xFFF2F2F2); // Light grey background
                            // Document rows use raw pixel values for padding, margins and icon
                            // sizes, not the density-scaled values of the media grid.
                            row.setPadding(20, 20, 20, 20);
                            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            rowParams.setMargins(0, 4, 0, 4);
                            row.setLayoutParams(rowParams);

                            // 1. Icon based on type
                            ImageView icon = new ImageView(activity);
                            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(90, 90);
                            icon.setLayoutParams(iconParams);

                            String type = hw.type;
                            String token = hw.name;
                            // Only "audio" and "voice" get the audio icon; every other type shows
                            // the generic document icon.
                            if (type.equals("audio") || type.equals("voice")) {
                                icon.setImageResource(R.drawable.audiotrack_24);
                            } else {
                                icon.setImageResource(R.drawable.ic_document);
                            }
                            row.addView(icon);

                            // 2. Text Container (Name + Size)
                            LinearLayout textContainer = new LinearLayout(activity);
                            textContainer.setOrientation(LinearLayout.VERTICAL);
                            // Zero width with weight 1 gives the text column all the space left
                            // between the two icons, so a long name is cut to one ellipsized line
                            // instead of pushing the download icon out of the row.
                            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                            textParams.setMargins(20, 0, 20, 0);
                            textContainer.setLayoutParams(textParams);

                            TextView tvName = new TextView(activity);
                            // The row title comes from the attachment's name, not its fileName; an
                            // empty name shows "Unknown Document".
                            String fileName = token;
                            if (fileName.isEmpty())
                                fileName = "Unknown Document";
                            tvName.setText(fileName);
                            tvName.setTextSize(14);
                            tvName.setTextColor(0xFF000000);
                            tvName.setMaxLines(1);
                            tvName.setEllipsize(TextUtils.TruncateAt.END);

                            TextView tvSize = new TextView(activity);
                            double bytes = hw.size;
                            // bytes is a double, so the fraction is kept: 524,288 bytes of type
                            // "pdf" prints as "0.50 MB • PDF", with the type upper-cased.
                            double megaBytes = bytes / (1024 * 1024);
                            // Format size
                            tvSize.setText(String.format(Locale.US, "%.2f MB • %s", megaBytes, type.toUpperCase()));
                            tvSize.setTextSize(12);
                            tvSize.setTextColor(0xFF666666);

                            // Progress Container (Hidden by default)
                            LinearLayout progressContainer = new LinearLayout(activity);
                            progressContainer.setOrientation(LinearLayout.HORIZONTAL);
                            progressContainer.setGravity(Gravity.CENTER_VERTICAL);
                            progressContainer.setVisibility(View.GONE); // Hidden initially
                            progressContainer.setPadding(0, 8, 0, 0);

                            ProgressBar pb = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                            LinearLayout.LayoutParams pbParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                            pb.setLayoutParams(pbParams);
                            // A determinate bar from 0 to 100 lets a percentage be set on it
                            // directly, matching the text beside it that starts at "0%".
                            pb.setIndeterminate(false);
                            pb.setMax(100);
                            pb.setProgressTintList(ColorStateList.valueOf(0xFF4CAF50));

                            TextView tvProgress = new TextView(activity);
                            tvProgress.setText("0%");
                            tvProgress.setTextSize(11);
                            tvProgress.setTextColor(0xFF4CAF50);
                            tvProgress.setPadding(12, 0, 0, 0);

                            progressContainer.addView(pb);
                            progressContainer.addView(tvProgress);

                            textContainer.addView(tvName);
                            textContainer.addView(tvSize);
                            textContainer.addView(progressContainer); // Add progress under text
                            row.addView(textContainer);

                            // 3. Download Icon
                            ImageView downloadIcon = new ImageView(activity);
                            LinearLayout.LayoutParams downParams = new LinearLayout.LayoutParams(70, 70);
                            downloadIcon.setLayoutParams(downParams);

                            // Check if local file exists
                            File localDocFile = LocalFiles.find(activity, hw.fileName, token);
                            // A stored document shows no download icon at all, since the
                            // check-mark image is set but the view is GONE; a missing document
                            // shows the arrow.
                            if (localDocFile != null) {
                                downloadIcon.setImageResource(R.drawable.download_done_24); // Check Mark
                                downloadIcon.setVisibility(View.GONE);
                            } else {
                                downloadIcon.setImageResource(R.drawable.file_download); // Download Arrow
                            }
                            row.addView(downloadIcon);

                            // Rows are added in attachment order. The listener set next receives
                            // this row's download icon, progress container, bar, percentage text
                            // and name view.
                            docsContainer.addView(row);

                            // 4. Click Listener
                            row.setOnClickListener(new DocumentClickListener(this,hw, downloadIcon, progressContainer, pb, tvProgress, tvName));
                        }
                    }
                } // end if(attachments != null)

                // Long click
                ((View) customView.chatBubble).setOnLongClickListener(new MessageLongClickListener(this, item, position));

                // No long click for temporary messages
                if (item.id.startsWith("temp_")) {
                    ((View) customView.chatBubble).setOnLongClickListener(null);
                }
            // By here the bubble has a MessageLongClickListener with the item and position, except
            // for items whose id starts with "temp_". For those it was set and then cleared, which
            // matters because a reused holder would otherwise keep an earlier message's listener.
            break;
            case 2:
                String title;
                NoticeHolder noticeHolder = (NoticeHolder) holder;
                JSONArray notices = (JSONArray) items;
                // All three keys are read before any view is written. If a key is absent,
                // getString throws JSONException before the holder changes, and the catch only
                // logs, leaving the views as they were bound before.
                try {
                    title = notices.getJSONObject(position).getString("title");
                    String notice = notices.getJSONObject(position).getString("notice_date");
                    String content = notices.getJSONObject(position).getString("content");

                    // --- Assign data here ---
                    noticeHolder.titleText.setText(title);
                    noticeHolder.dateText.setText(notice);
                    noticeHolder.contentText.setText(content);

                    // The notice's click listener carries this adapter, its title, its content and
                    // 3.
                    noticeHolder.itemView.setOnClickListener(new ItemClickListener(
                        this, title, content, 3));
                } catch (JSONException e) {
                    Log.e("SchoolNoticesAdapter", "Error getting title", e);
                }
                break;
            default:
                SectionHolder sectionHolder = (SectionHolder) holder;
                SectionItem section = (SectionItem) ((ArrayList<?>) items).get(position);
                sectionHolder.nameText.setText(section.name);
                // The detail is wrapped in parentheses, so a detail of "A" reads "(A)".
                sectionHolder.detailText.setText("(" + section.detail + ")");
                var itemView = sectionHolder.itemView;

                // Bottom sheet shown on click
                BottomSheetDialog sheet = new BottomSheetDialog(this.context);
                sheet.setContentView(R.layout.bottom_sheet_class_clicked);
                sheet.setCancelable(true);
                sheet.setCanceledOnTouchOutside(true);

                // Find views in the sheet
                MaterialCardView cardAttendance = sheet.findViewById(R.id.cardAttendance);
                MaterialCardView cardHomework = sheet.findViewById(R.id.cardHomework);
                MaterialCardView cardMarks = sheet.findViewById(R.id.cardMarks);

                // Cards may be missing from the layout
                if (cardMarks != null) {
                    // Each card gets an ItemClickListener with the section, the sheet and a
                    // distinct number: 0 for marks, 1 for attendance and 2 for homework. The row's
                    // own click goes to IndexedClickListener with the sheet.
                    cardMarks.setOnClickListener(new ItemClickListener(this,
                        section, sheet, 0));
                }

                if (cardAttendance != null) {
                    cardAttendance.setOnClickListener(new ItemClickListener(this,
                        section, sheet, 1));
                }

                if (cardHomework != null) {
                    cardHomework.setOnClickListener(new ItemClickListener(this,
                        section,sheet, 2));
                }

                itemView.setOnClickListener(new IndexedClickListener(12,sheet));

                try {
                    // TaskRunner with the holder is posted to run after binding; a failure to post
                    // is logged through AppUtils.appendErrorLog with the plain context.
                    itemView.post(new TaskRunner(25, sectionHolder));
                } catch (Exception e) {
                    AppUtils.appendErrorLog(this.context, e.getMessage());
                }
        }

    }

    @Override
    public final int getItemCount() {
        // Counts with the same casts the bind branches use: a list's size, or length() for the
        // JSONArray.
        switch(viewType) {
            case 0:
                return ((ArrayList<?>) items).size();
            case 1:
                return ((List<?>)items).size();
            case 2:
                return ((JSONArray)items).length();
            default:
                return ((ArrayList<?>) items).size();
        }
    }

}
