/*
 * Reads total device memory from an ActivityManager.MemoryInfo through a provider object. The
 * static provider is always the API 16 subclass, which returns the totalMem field. The base class,
 * which returns 0, is never used directly.
 */
package com.bytedance.app.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;

public class MemoryUtils {
    static final MemoryInfoFallback provider = new MemoryInfoApi16();

    public static long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
        return provider.getTotalMemory(memoryInfo);
    }

    private static class MemoryInfoFallback {
        public long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
            return 0;
        }
    }

    @TargetApi(16)
    private static class MemoryInfoApi16 extends MemoryInfoFallback {
        private MemoryInfoApi16() {
        }

        @Override
        public long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
            return memoryInfo.totalMem;
        }
    }
}
