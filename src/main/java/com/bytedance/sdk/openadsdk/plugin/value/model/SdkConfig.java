/*
 * Models SDK settings as a PluginValueSet keyed by ints in the 2610xx range, read through typed
 * getters. Two getters wrap nested SparseArray entries into MediationConfig2 and
 * MediationInitConfig, and each returns null when its entry is null. getCommonToolFunction pulls a
 * Function out of the extras map under the key "qa_common_tool".
 */
package com.bytedance.sdk.openadsdk.plugin.value.model;

import android.util.SparseArray;

import com.sdk.version.valueset.u30070u3007oO08;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.config.value.model.MediationInitConfig;

import java.util.Map;
import java.util.function.Function;

public class SdkConfig {
    public final PluginValueSet values;

    public SdkConfig(SparseArray<Object> values) {
        this.values = u30070u3007oO08.〇〇ooO80(values).〇oOOo8();
    }

    public String getName() {
        return values.objectValue(261005, String.class);
    }

    public MediationConfig2 getNestedConfig() {
        // Each call builds a new MediationConfig2, so callers that compare results by identity get
        // different objects.
        SparseArray<Object> config = values.objectValue(261012, SparseArray.class);
        if (config != null) {
            return new MediationConfig2(config);
        }
        return null;
    }

    public int getPriority() {
        return values.intValue(261015);
    }

    public boolean isEnabled() {
        return values.booleanValue(261003);
    }

    public MediationInitConfig getInitConfig() {
        SparseArray<Object> config = values.objectValue(261016, SparseArray.class);
        if (config != null) {
            return new MediationInitConfig(config);
        }
        return null;
    }

    public String getAppId() {
        return values.objectValue(261001, String.class);
    }

    public boolean isTestMode() {
        return values.booleanValue(261008);
    }

    public boolean isLogEnabled() {
        return values.booleanValue(261007);
    }

    public Map<String, Object> getExtras() {
        return values.objectValue(261018, Map.class);
    }

    public int getTimeout() {
        return values.intValue(261013);
    }

    public boolean isCacheEnabled() {
        return values.booleanValue(261011);
    }

    public String getPackageName() {
        return values.objectValue(261004, String.class);
    }

    public String getAppKey() {
        return values.objectValue(261002, String.class);
    }

    public int[] getAllowedTypes() {
        return values.objectValue(261009, int[].class);
    }

    public boolean isAutoLoad() {
        return values.booleanValue(261017);
    }

    public Function<SparseArray<Object>, Object> getCommonToolFunction() {
        Map<String, Object> extras = getExtras();
        // A null or empty map, a missing key or a value that is not a Function all lead to the
        // null at the end.
        if (extras != null && !extras.isEmpty()) {
            Object commonToolFn = extras.get("qa_common_tool");
            if (commonToolFn instanceof Function) {
                // The cast is unchecked: a Function with other parameter types passes here and
                // fails only when applied to incompatible arguments.
                return (Function<SparseArray<Object>, Object>) commonToolFn;
            }
        }
        return null;
    }

    public int getRetryCount() {
        return values.intValue(261006);
    }

    public int getMaxCount() {
        return values.intValue(261014);
    }

}
