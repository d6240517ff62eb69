/*
 * Setter callback that discards the value and throws whatever ReflectionHelper.newException
 * returns for the message.
 */
package unnamed;

// Always throws for the given message.
public final class MessageThrowingSetterAlt implements BiConsumerAction {

  /**
   * Stateless, so callers share this single instance.
   */
  public static final MessageThrowingSetterAlt INSTANCE = new MessageThrowingSetterAlt();

  @Override
  public final void accept(Object message, Object value) {
    throw ReflectionHelper.newException(message);
  }

  static {
    ReflectionHelper.build(ReflectionHelper.annotate(ReflectedMessage.class,
        ReflectionHelper.withOrder(ReflectionHelper.annotate(ReflectedMessage.class,
            ReflectionHelper.withOrder(ReflectionHelper.annotate(ReflectedMessage.class, new ReflectionOp(1)), 2)), 3)));
  }
}
