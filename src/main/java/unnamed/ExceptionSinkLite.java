/*
 * Provides one shared action whose accept always throws the failure ReflectionUtil builds from its
 * first argument. Class initialization registers a shorter binding chain against TargetType.
 */
package unnamed;

public final class ExceptionSinkLite implements BiConsumerAction {
  public static final ExceptionSinkLite INSTANCE = new ExceptionSinkLite();

  static {
    // Five bind calls and four tag calls wrap an IntValueHolder before registration.
    ReflectionUtil.register(
        ReflectionUtil.bind(TargetType.class,
            ReflectionUtil.tag(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.tag(ReflectionUtil.bind(TargetType.class,
                    ReflectionUtil.tag(ReflectionUtil.bind(TargetType.class,
                        ReflectionUtil.tag(ReflectionUtil.bind(TargetType.class,
                            new IntValueHolder(1)), 2)), 3)), 4)), 5)));
  }

  @Override
  public void accept(Object thisObj, Object targetObj) {
    throw ReflectionUtil.failure(thisObj);
  }
}
