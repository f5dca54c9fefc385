/*
 * Static null checks and an equality helper that throw Kotlin-style exceptions whose stack traces
 * start at the caller, not inside this class. Each throwing path passes its exception through
 * trimStackTraceToCaller, which strips this class's own frames so the top frame is the code whose
 * check failed.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import kotlin.KotlinNullPointerException;

public class IntrinsicsKt {
    private IntrinsicsKt() { }

    public static void throwNpe() {
        throw trimStackTraceToCaller(new KotlinNullPointerException());
    }

    public static void checkParameterIsNotNull(Object value, String parameterName) {
        if (value == null) {
            // The message is the parameter name plus a fixed suffix, so a null for "id" gives "id
            // must not be null".
            throw trimStackTraceToCaller(new IllegalStateException(parameterName + " must not be null"));
        }
    }

    public static void checkNotNullParameter(Object value, String parameterName) {
        if (value == null) {
            throwParameterIsNullException(parameterName);
        }
    }

    private static void throwParameterIsNullException(String parameterName) {
        // Index 3 is the method that called checkNotNullParameter.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        throw trimStackTraceToCaller(new IllegalArgumentException("Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + parameterName));
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls compare equal, and a null first argument never has equals called on it.
        return first == null ? second == null : first.equals(second);
    }

    private static <T extends Throwable> T trimStackTraceToCaller(T exception) {
        return trimStackTrace(exception, IntrinsicsKt.class.getName());
    }

    // Drops every frame up to and including the last frame of the given class.
    static <T extends Throwable> T trimStackTrace(T exception, String classNameToTrim) {
        StackTraceElement[] trace = exception.getStackTrace();
        int size = trace.length;
        int lastIndex = -1;
        for (int i = 0; i < size; i++) {
            if (classNameToTrim.equals(trace[i].getClassName())) {
                lastIndex = i;
            }
        }
        List<StackTraceElement> list = Arrays.asList(trace);
        // If no frame matches, lastIndex stays -1 and the sublist starts at 0, which keeps the
        // whole trace.
        List<StackTraceElement> remaining = list.subList(lastIndex + 1, size);
        exception.setStackTrace(remaining.toArray(new StackTraceElement[remaining.size()]));
        return exception;
    }
}
