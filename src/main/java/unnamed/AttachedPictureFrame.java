/*
 * Immutable picture frame with id "APIC" that holds image bytes with their MIME type, description
 * and numeric picture type. A FrameVisitor gets only the picture type and bytes. equals, hashCode
 * and toString give the frame value semantics, and the byte array is compared by content, not by
 * identity.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class AttachedPictureFrame extends Frame
{
    public final byte[] pictureData;
    public final String description;
    public final String mimeType;
    public final int pictureType;
    
    public AttachedPictureFrame(final String mimeType, final String description, final int pictureType, final byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }
    
    @Override
    public final void accept(final FrameVisitor frameVisitor) {
        frameVisitor.writePicture(this.pictureType, this.pictureData);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            final Class<?> class1 = o.getClass();
            final Class<AttachedPictureFrame> class2 = AttachedPictureFrame.class;
            if (class2 == class1) {
                final AttachedPictureFrame attachedPictureFrame = (AttachedPictureFrame)o;
                // mimeType is called directly, so it must be non-null here. description goes
                // through Objects.equals, so null matches null. pictureData is compared element by
                // element.
                if (this.pictureType == attachedPictureFrame.pictureType && this.mimeType.equals(attachedPictureFrame.mimeType) && Objects.equals(this.description, attachedPictureFrame.description) && Arrays.equals(this.pictureData, attachedPictureFrame.pictureData)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Fields are folded in the same order equals checks them, with multiplier 31. For
        // pictureType 3, n is 527 + 3 = 530, and 16430 goes to the mixer along with mimeType.
        final int n = 17 * 31 + this.pictureType;
        final int index = HashMixer.mix(n * 31, 31, this.mimeType);
        final String description = this.description;
        int hashCode;
        // A null description adds 0, which matches equals treating two null descriptions as equal.
        if (description != null) {
            hashCode = description.hashCode();
        }
        else {
            hashCode = 0;
        }
        return (index + hashCode) * 31 + Arrays.hashCode(this.pictureData);
    }
    
    @Override
    public final String toString() {
        // The picture bytes and picture type are left out of the text.
        return this.id + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
