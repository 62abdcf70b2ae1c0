/*
 * Rate-limits clicks through one static timestamp that both isClickAllowed overloads, the getter
 * and the setter all share. A click passed by either overload therefore starts the wait for the
 * other as well.
 */
package com.galtatec.baseutils.utils;

/**
 * 简单防抖：记录上次点击时间，500ms 内重复点击视为无效
 */
public final class ClickThrottle {

    public static final long CLICK_INTERVAL_MS = 500L;

    /**
     * Starts at 0, so the first check passes on any real clock. Rejected clicks never update it,
     * so rapid taps don't extend the wait.
     */
    private static long lastClickTime = 0L;

    /**
     * 返回是否允许本次点击，并在允许时更新上一次点击时间。
     */
    public static final boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // Example: with the last pass at 1000 ms, a tap at 1400 ms gives 400 < 500 and is
        // rejected, while a tap at 1500 ms passes.
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * 获取上一次“允许通过”的点击时间戳（毫秒）。
     *
     * @return 上次点击时间戳
     */
    public static final long getLastClickTime() {
        return lastClickTime;
    }

    /**
     * 设置上一次点击时间（用于外部重置或同步状态）。
     *
     * @param lastClickTime 新的上次点击时间戳（毫秒）
     */
    public static final void setLastClickTime(long lastClickTime) {
        ClickThrottle.lastClickTime = lastClickTime;
    }

    /**
     * 带自定义间隔的防抖判断。
     *
     * @param intervalMs 两次点击的最小间隔（毫秒）
     * @return true 表示通过；false 表示在间隔内应拦截
     */
    public static final boolean isClickAllowed(long intervalMs) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMs) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
