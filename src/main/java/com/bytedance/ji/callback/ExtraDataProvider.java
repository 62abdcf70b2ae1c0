/*
 * Supplies extra string key-value data for a given crash type, or null when there is none.
 */
package com.bytedance.ji.callback;

import androidx.annotation.Nullable;

import java.util.Map;

public interface ExtraDataProvider {
    @Nullable
    Map<? extends String, ? extends String> getExtraData(CrashType paramCrashType);
}
