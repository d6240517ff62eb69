package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Map;

/**
 * One class serving several roles. Library role: a load that is completed with its request and
 * result (TaskRunnable2 kind 22); the library does the completing itself, so the stand-in keeps
 * nothing. App role (kind 3): the listener of a homework photo's full download, which shows the
 * photo in its cell once it is there.
 */
public class LoadTask implements ProgressListener {
    public int kind;
    public Object adapter;
    public HomeworkAttachment attachment;
    public ImageView imageView;

    public LoadTask() {
    }

    public LoadTask(Object adapter, HomeworkAttachment attachment, ImageView imageView, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.attachment = attachment;
        this.imageView = imageView;
    }

    /**
     * Neither the download icon nor the progress is shown; only the finished file is used.
     */
    @Override
    public void showDownloadIcon() {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void showPlayIcon(File file) {
        if (imageView != null) {
            // A task built with the empty constructor has no view, so its downloaded file is not
            // shown.
            Glide.with(imageView).as(Drawable.class).load(file).into(imageView);
        }
    }

    public void complete(LoadRequest request, Map.Entry result) {
    }

    /** Library role (ZXing's GeneralAppIdDecoder): the bits of the code being decoded. */
    public Object source;

    /** The size bits of bits from position, read as a number with the first bit highest. */
    public static int sampleAt(int position, int size, com.google.zxing.common.BitArray bits) {
        int value = 0;
        for (int i = 0; i < size; i++) {
            if (bits.get(position + i)) {
                // Bit i of the run has weight 2^(size-1-i): bits 1,0,1 with size 3 give 4 + 1 = 5.
                value |= 1 << (size - i - 1);
            }
        }
        return value;
    }
}
