/*
 * Helpers for crash reporting that read a string option from the host parameters held by
 * SdkHolder, parse it to an int with 0 as the fallback, and stamp a unique key onto a crash
 * record. attachUniqueKey gets the aid through getConfigString and parseIntSafe, then joins it
 * with the device id, crash time and crash type. The key goes into the custom extra JSON when one
 * is given, and otherwise into the crash JSON itself.
 */
package com.bytedance.app.utils;

import android.text.TextUtils;

import com.bytedance.ji.callback.CrashType;
import com.bytedance.ji.callback.SdkHolder;
import com.bytedance.json.state.CrashExtra;
import com.bytedance.json.state.CrashRecord;
import com.bytedance.sdk.component.utils.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashUtils {

    /**
     * 从宿主参数中读取字符串配置
     *
     * @param key 关键字字段
     */
    public static String getConfigString(final String key) {
        // Returns null when there is no host, no params map, no entry for the key, or the value is
        // not a String; for example, an Integer aid yields null, which parseIntSafe turns into 0.
        if (SdkHolder.getHost() != null) {
            final Map<String, Object> params = SdkHolder.getHost().getParams();
            if (params != null) {
                final Object value = params.get(key);
                if (value instanceof String) {
                    return (String) value;
                }
            }
        }

        return null;
    }

    /**
     * 解析数字字串转整形安全
     */
    public static int parseIntSafe(final String intStr) {
        if (TextUtils.isEmpty(intStr)) {
            return 0;
        }
        // Malformed text such as "12a" is logged only in debug builds and becomes 0, which callers
        // treat the same as a missing value.
        try {
            return Integer.parseInt(intStr);
        } catch (NumberFormatException ex) {
            NpthLog.logCatchError(ex);
        }
        return 0;
    }

    /**
     * 为 Crash 数据写入 unique_key
     *
     * @param crashRecord Crash 的记录
     * @param customParam 自定义数据
     * @param crashType   异常类型
     */
    public static void attachUniqueKey(final CrashRecord crashRecord,
                                       final CrashExtra customParam,
                                       final CrashType crashType) {
        if (crashRecord == null || crashRecord.getCrashJson() == null || crashType == null) {
            return;
        }
        final JSONObject crashJson = crashRecord.getCrashJson();
        final long crashTime = crashJson.optLong("crash_time");
        final int aid = parseIntSafe(getConfigString("aid"));
        final String didStr = SdkHolder.getDeviceInfo().getDeviceId();

        // optLong gives 0 when crash_time is absent, so a record without a time, or without a
        // positive aid, gets no key.
        if (crashTime <= 0 || aid <= 0) {
            return;
        }

        if (TextUtils.isEmpty(didStr) || "0".equals(didStr)) {
            return;
        }

        if (TextUtils.isEmpty(crashType.getTypeName())) {
            return;
        }

        try {
            // The crash type is added through its string form; getTypeName is only checked for
            // being non-empty.
            final String uniqueKey = "android_" + aid + "_" + didStr + "_"
                    + crashTime + "_" + crashType;
            // When customParam is given but its extra JSON is null, the key is written nowhere,
            // not even into crashJson.
            if (customParam != null) {
                final JSONObject extraJson = customParam.getExtraJson();
                if (extraJson != null) {
                    extraJson.put("unique_key", uniqueKey);
                }
            } else {
                crashJson.put("unique_key", uniqueKey);
            }
        } catch (JSONException e) {
            Logger.logThrowable(e);
        }

    }

}
