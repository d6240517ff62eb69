package unnamed;

import android.view.View;

import kotlin.jvm.JvmClassMappingKt;

/**
 * Static helpers of library internals: the string builder that compiled string concatenation
 * starts from, a concatenation with an int, applying a visibility to a view; the steps of the encoder registration chains (each hands back the value it wraps;
 * register/build take the finished chain, which nothing reads in this build), the exceptions those
 * encoders throw, and Kotlin's boxed class of a ClassWrapper.
 */
public final class ReflectionHelper {

    /**
     * Returns the builder, not a string, so further parts can be appended before toString.
     */
    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concat(String text, int value) {
        // The int is written in decimal: concat("Item ", 3) gives "Item 3".
        return text + value;
    }

    public static void applyVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void register(Object chain) {
    }

    public static void build(Object chain) {
    }

    /**
     * Every chain step ignores its type or number and returns the value unchanged, null included,
     * so the order of steps changes nothing here.
     */
    public static Object bind(Class<?> type, Object value) {
        return value;
    }

    public static Object chain(Object value, int index) {
        return value;
    }

    public static Object bindArg(Class<?> type, Object value) {
        return value;
    }

    public static Object chainArg(Object value, int index) {
        return value;
    }

    public static Object bindSingle(Class<?> type, Object value) {
        return value;
    }

    public static Object chainSingle(Object value, int index) {
        return value;
    }

    public static Object bindNested(Class<?> type, Object value) {
        return value;
    }

    public static Object withDepth(Object value, int depth) {
        return value;
    }

    public static Object withIndex(Object value, int index) {
        return value;
    }

    public static Object attachMarker(Class<?> type, Object value) {
        return value;
    }

    public static Object withOffset(Object value, int offset) {
        return value;
    }

    public static Object attachTarget(Class<?> type, Object value) {
        return value;
    }

    public static Object annotate(Class<?> type, Object value) {
        return value;
    }

    public static Object withOrder(Object value, int order) {
        return value;
    }

    public static Object describe(Class<?> type, Object value) {
        return value;
    }

    public static Object withTag(Object value, int tag) {
        return value;
    }

    public static Object describeIndexed(Class<?> type, Object value) {
        return value;
    }

    public static Object withIndexTag(Object value, int index) {
        return value;
    }

    /**
     * Builds the exception without throwing it; the caller throws. A null value reads "Unsupported
     * value: null".
     */
    public static RuntimeException unsupported(Object value) {
        return new UnsupportedOperationException("Unsupported value: " + value);
    }

    public static RuntimeException newException(Object value) {
        // A fresh exception on each call, with the same message as unsupported.
        return unsupported(value);
    }

    public static RuntimeException toThrowable(Object value) {
        return unsupported(value);
    }

    /** Kotlin's javaObjectType of the wrapped class (the boxed class for a primitive). */
    public static Class<?> objectTypeOf(ClassWrapper wrapper) {
        // For a primitive such as int.class this gives Integer.class; other classes come back
        // unchanged.
        return JvmClassMappingKt.getJavaObjectType(JvmClassMappingKt.getKotlinClass(wrapper.clazz));
    }

    /** Runs the task on a background thread (ML Kit's worker executor; the kind says which). */
    public static void execute(int kind, Runnable task) {
        // The kind is ignored: every task goes to the shared AsyncTask pool, so tasks may run at
        // once and in any order.
        android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }
}
