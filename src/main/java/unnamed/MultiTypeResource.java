/*
 * A Glide Resource that wraps one of four kinds of value, picked by type: 0 an
 * AnimatedImageDrawable, 1 a byte array, 2 any object, and any other number a Bitmap. getSize,
 * getResourceClass and get each switch on type, and recycle acts only for the drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

public final class MultiTypeResource implements Resource {
    public final int type;
    public final Object data;
    /**
     * Type 2 reports a size of 1 and the runtime class of data.
     */
    public MultiTypeResource(Object data) {
        type = 2;
        Preconditions.checkNotNull(data, "Argument must not be null");
        this.data = data;
    }
    public MultiTypeResource(byte[] bytes) {
        type = 1;
        Preconditions.checkNotNull(bytes, "Argument must not be null");
        this.data = bytes;
    }
    /**
     * No null check here, and data must match the class that type's branches cast to, or those
     * casts fail at runtime.
     */
    public MultiTypeResource(int i, Object data) {
        this.type = i;
        this.data = data;
    }

    private void onStart() { }
    private void onStop() { }
    private void onRelease() { }

    @Override
    public final int getSize() {
        return switch(type) {
            case 0 -> {
                AnimatedImageDrawable that = ((AnimatedImageDrawable) data);
                int pixelCount = that.getIntrinsicWidth() * that.getIntrinsicHeight();
                // Counts two ARGB_8888 frames: a 100 by 50 drawable gives 5000 pixels * 4 bytes *
                // 2 = 40000.
                yield pixelCount * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
            }
            case 1 -> ((byte[]) data).length;
            case 2 -> 1;
            default -> Util.getBitmapByteSize(((Bitmap) data));
        };
    }

    @Override
    public final Class getResourceClass() {
        return switch(type) {
            case 0 -> Drawable.class;
            case 1 -> byte[].class;
            case 2 -> data.getClass();
            default -> Bitmap.class;
        };
    }

    @Override
    public final void recycle() {
        // Stops the animation and drops its callbacks; other types are left untouched.
        if (type == 0) {
            AnimatedImageDrawable drawable = (AnimatedImageDrawable) this.data;
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }

    @Override
    public final Object get() {
        return switch(type) {
            case 0 -> (AnimatedImageDrawable) data;
            case 1-> (byte[]) data;
            case 2-> data;
            default -> (Bitmap) data;
        };
    }
}
