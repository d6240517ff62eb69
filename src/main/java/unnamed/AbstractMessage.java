/*
 * Base for lite messages whose toByteArray fills an array sized by getSerializedSize, writing
 * through an ArrayWriter and checking how far it got.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractMessage implements MessageLite {

  protected int memoizedSize;

  abstract public int getSerializedSize(Schema schema);

  // Serializes the message into a new array of exactly its serialized size.
  public final byte[] toByteArray() {
    try {
      GeneratedMessageLite message = (GeneratedMessageLite) this;
      int serializedSize = message.getSerializedSize();
      byte[] result = new byte[serializedSize];
      ArrayWriter arrayWriter = new ArrayWriter(serializedSize, result);
      message.writeTo(arrayWriter);
      // A final position short of the size means writeTo and getSerializedSize disagree about the
      // length, and the tail of the array would stay zero.
      if (serializedSize - arrayWriter.position != 0) {
        throw new IllegalStateException("Did not write as much data as expected.");
      }
      return result;
    } catch (IOException e) {
      throw new RuntimeException(StringFormat.concat("Serializing ", getClass().getName(),
          " to a byte array threw an IOException (should never happen)."), e);
    }
  }
}
