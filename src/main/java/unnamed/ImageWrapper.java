/*
 * Presents an android.media.Image as a CameraX ImageProxy by forwarding each call to the wrapped
 * image. Size, format, crop rect and close go straight through, planes are wrapped one by one, and
 * image info is built from the timestamp alone.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.TagBundle;

import java.nio.ByteBuffer;
import androidx.camera.core.ImageProxy;

/** Library-internal (CameraX): an image of an ImageReader as an ImageProxy (AndroidImageProxy). */
public final class ImageWrapper implements ImageProxy {
    public final Image image;

    public ImageWrapper(Image image) {
        this.image = image;
    }

    @Override
    public void close() {
        image.close();
    }

    @Override
    public Rect getCropRect() {
        return image.getCropRect();
    }

    @Override
    public void setCropRect(Rect rect) {
        image.setCropRect(rect);
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    /**
     * Builds a new array on every call, with one anonymous PlaneProxy per plane in the image's
     * order; each proxy reads its strides and buffer from the captured Image.Plane when asked.
     */
    @Override
    public PlaneProxy[] getPlanes() {
        Image.Plane[] planes = image.getPlanes();
        PlaneProxy[] proxies = new PlaneProxy[planes.length];
        for (int i = 0; i < planes.length; i++) {
            Image.Plane plane = planes[i];
            proxies[i] = new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return plane.getRowStride();
                }

                @Override
                public int getPixelStride() {
                    return plane.getPixelStride();
                }

                @Override
                public ByteBuffer getBuffer() {
                    return plane.getBuffer();
                }
            };
        }
        return proxies;
    }

    @Override
    public ImageInfo getImageInfo() {
        // Built fresh on each call from the timestamp only: the tag bundle is empty, the matrix is
        // a new identity Matrix, and both int arguments are 0, whatever the image holds.
        return ImmutableImageInfo.create(TagBundle.emptyBundle(), image.getTimestamp(), 0, new Matrix(), 0);
    }

    @Override
    public Image getImage() {
        return image;
    }
}
