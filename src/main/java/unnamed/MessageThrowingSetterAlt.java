package unnamed;

// Always throws for the given message.
public final class MessageThrowingSetterAlt implements BiConsumerAction {

  public static final MessageThrowingSetterAlt INSTANCE = new MessageThrowingSetterAlt();

  @Override
  public final void accept(Object message, Object value) {
    throw ReflectionHelper.newException(message);
  }

  static {
    Class<ReflectedMessage> origin = ReflectedMessage.class;
    Class<ReflectedMessage> type = ReflectedMessage.class;
    ReflectionHelper.build(ReflectionHelper.annotate(ReflectedMessage.class,
        ReflectionHelper.withOrder(ReflectionHelper.annotate(type,
            ReflectionHelper.withOrder(ReflectionHelper.annotate(origin, new ReflectionOp(1)), 2)), 3)));
  }
}
