/*
 * Shared BiConsumerAction whose accept always throws the error ReflectionUtil.newError builds from
 * the instance, ignoring args. A static initializer registers a nested chain of wrap and tag calls
 * on TargetType, built around an IntValueHolder.
 */
package unnamed;

public final class ThrowingCallback implements BiConsumerAction {
   public static final ThrowingCallback INSTANCE = new ThrowingCallback();

   @Override
   public final void accept(Object instance, Object args) {
      throw ReflectionUtil.newError(instance);
   }

   static {
      Class<TargetType> first = TargetType.class;
      Class<TargetType> second = TargetType.class;
      Class<TargetType> third = TargetType.class;
      ReflectionUtil.register(
            ReflectionUtil.wrap(TargetType.class,
                  ReflectionUtil.tag(ReflectionUtil.wrap(third,
                        ReflectionUtil.tag(ReflectionUtil.wrap(second,
                              ReflectionUtil.tag(ReflectionUtil.wrap(first, new IntValueHolder(1)), 2)), 3)), 4)));
   }
}
