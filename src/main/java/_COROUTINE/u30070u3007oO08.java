/*
 * Builds a synthetic stack frame from a throwable's top frame, keeping its file and line but
 * replacing the class with "_COROUTINE." plus a tag and the method with "_".
 */
package _COROUTINE;

import org.jetbrains.annotations.NotNull;

public final class u30070u3007oO08 {
    @NotNull
    private static final String Oo0 = "_COROUTINE";

    public static final StackTraceElement Oo0(Throwable throwable, String tag) {
        return 〇0〇oO08(throwable, tag);
    }

    @NotNull
    public static final String o8〇0〇() {
        return Oo0;
    }

    private static final StackTraceElement 〇0〇oO08(
            Throwable throwable,
            String tag
    ) {
        // An empty stack trace makes this index throw.
        StackTraceElement element = throwable.getStackTrace()[0];
        // For example, the tag "Oo" gives the class name "_COROUTINE.Oo".
        return new StackTraceElement(Oo0 + "." + tag, "_", element.getFileName(), element.getLineNumber());
    }
}
