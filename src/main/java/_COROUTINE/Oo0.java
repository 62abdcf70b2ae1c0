package _COROUTINE;

import org.jetbrains.annotations.NotNull;

/**
 * Builds marker stack frames; each call creates its own Exception, so each frame carries its own
 * line.
 */
public final class Oo0 {
    /**
     * 生成一个以 o8u30070u3007 类名标记的栈帧
     *
     * @return 类名为 o8u30070u3007、方法名为 "_" 的栈帧信息
     */
    @NotNull
    public final StackTraceElement Oo0() {
        // The Exception is created on this line, so the frame reports this file and line.
        return u30070u3007oO08.Oo0(new Exception(), o8u30070u3007.class.getSimpleName());
    }

    /**
     * 生成一个以 Oo 类名标记的栈帧
     *
     * @return 类名为 Oo、方法名为 "_" 的栈帧信息
     */
    @NotNull
    public final StackTraceElement 〇0〇oO08() {
        // The tag is the runtime simple name, so renaming Oo changes the frame's class.
        return u30070u3007oO08.Oo0(new Exception(), Oo.class.getSimpleName());
    }
}
