/*
 * Lite protocol-buffers message with an empty message-info layout, registered as the default
 * instance when the class loads. parseFrom builds a new instance through dynamicMethod, merges the
 * bytes with the schema from SchemaRegistry, makes the result immutable, then checks
 * initialization; empty input skips parsing and yields the default instance. dynamicMethod answers
 * the runtime's numbered requests for the memoized initialization state, the message info, a new
 * instance, a MessageWrapper or the default instance.
 */
package unnamed;

import java.io.IOException;

// A generated lite protocol-buffers message.
public final class ProtoMessage extends GeneratedMessageLite implements MessageLite {
  private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
  private int bitField0;
  private UnknownFieldSet unknownFields;
  private byte memoizedIsInitialized = 2;

  static {
    GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
  }

  public static ProtoMessage parseFrom(
      byte[] data, ExtensionRegistry extensionRegistry)
      throws InvalidProtocolException {
    // Empty input is not parsed; the shared default instance is checked and returned instead.
    GeneratedMessageLite result = DEFAULT_INSTANCE;
    int newDataLength = data.length;
    if (newDataLength != 0) {
      // Request 4 lands in case 3 of dynamicMethod, a fresh mutable instance.
      result = (GeneratedMessageLite) DEFAULT_INSTANCE.dynamicMethod(4, null);
      try {
        Schema schema = SchemaRegistry.INSTANCE.schemaFor(result.getClass());
        schema.mergeFrom(result, data, 0, newDataLength, new ParseContext(extensionRegistry));
        schema.makeImmutable(result);
      } catch (InvalidProtocolException invalidProtocolException) {
        throw invalidProtocolException;
      } catch (MissingFieldsException missingFieldsException) {
        // If ParseFailures.fail returns instead of throwing, the caller gets null.
        ParseFailures.fail(missingFieldsException.getMessage());
        return null;
      } catch (IOException e) {
        // An IOException wrapping an InvalidProtocolException is unwrapped, and any other is
        // converted with its message kept.
        Throwable cause = e.getCause();
        if (cause instanceof InvalidProtocolException) {
          throw (InvalidProtocolException) e.getCause();
        }
        throw new InvalidProtocolException(
            e.getMessage(), e);
      } catch (IndexOutOfBoundsException e) {
        // Reading past the array end while merging is reported as truncated input.
        ParseFailures.fail("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        return null;
      }
    }
    if (result != null && !GeneratedMessageLite.isInitialized(result, true)) {
      ParseFailures.fail(new MissingFieldsException().getMessage());
      return null;
    }
    return (ProtoMessage) result;
  }

  @Override
  public final Object dynamicMethod(
      int method,
      GeneratedMessageLite arg1) {
    // Codes are shifted down by one: 1 gives the initialization state, 3 the message info, 4 a new
    // instance, 5 a MessageWrapper and 6 the default instance, while 2 and any other code take the
    // default branch.
    switch (method - 1) {
      case 0:
        return memoizedIsInitialized;
      case 2:
        Object[] objects = new Object[] {
            "", ""
        };
        return new RawMessageInfo(
            DEFAULT_INSTANCE,
            "",
            objects);
      case 3:
        return new ProtoMessage();
      case 4:
        return new MessageWrapper(3, DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        // Stores 1 when an argument is given and 0 for null; the field starts at 2, a value this
        // branch never writes.
        memoizedIsInitialized = (byte) (arg1 == null ? 0 : 1);
        return null;
    }
  }

  public final UnknownFieldSet getUnknownFields() {
    // Never returns null, because an unset field falls back to the shared default.
    return unknownFields == null ? UnknownFieldSet.getDefaultInstance() : unknownFields;
  }
}
