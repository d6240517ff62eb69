/*
 * Provides one shared stateless two-argument action that never returns normally: accept throws the
 * failure ReflectionUtil builds from its first argument. Class initialization also registers a
 * chain of bindings against TargetType.
 */
package unnamed;

public final class ExceptionSink implements BiConsumerAction {
  public static final ExceptionSink INSTANCE = new ExceptionSink();

  static {
    // Seven bind calls and six tag calls wrap an IntValueHolder before registration, and this runs
    // once, when the class is initialized.
    ReflectionUtil.register(
        ReflectionUtil.bind(TargetType.class,
            ReflectionUtil.tag(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.tag(ReflectionUtil.bind(TargetType.class,
                    ReflectionUtil.tag(ReflectionUtil.bind(TargetType.class,
                        ReflectionUtil.tag(ReflectionUtil.bind(TargetType.class,
                            ReflectionUtil.tag(ReflectionUtil.bind(TargetType.class,
                                ReflectionUtil.tag(ReflectionUtil.bind(TargetType.class,
                                    new IntValueHolder(1)), 2)), 3)), 4)), 5)), 6)), 7)));
  }

  @Override
  public void accept(Object thisObj, Object targetObj) {
    // The second argument is ignored.
    throw ReflectionUtil.failure(thisObj);
  }
}
