/*
 * Models a mediation configuration as a PluginValueSet keyed by ints in the 2621xx range, read
 * through typed getters. MediationConfigBuilder writes twelve of these keys, and build wraps the
 * result through the same constructor. The custom params, preload, extra info and secure keys have
 * getters but no setter, so they are filled only when the array handed to the constructor already
 * holds them. Two getters turn nested entries into NumericInfo and MediationExtraConfig objects.
 */
package com.bytedance.sdk.openadsdk.plugin.value.model;

import android.util.SparseArray;

import com.sdk.version.valueset.u30070u3007oO08;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.config.value.model.MediationExtraConfig;

import java.util.Map;

public class MediationConfig2 {
    public final PluginValueSet values;

    public MediationConfig2(SparseArray<Object> values) {
        this.values = u30070u3007oO08.〇〇ooO80(values).〇oOOo8();
    }

    public boolean isAutoRefresh() {
        return values.booleanValue(262108);
    }

    public String getAdUnitId() {
        return values.objectValue(262107, String.class);
    }

    public String getPlacementName() {
        return values.objectValue(262112, String.class);
    }

    public boolean isSkipInit() {
        return values.booleanValue(262104);
    }

    public Map<String, Object> getCustomParams() {
        // The Map's type arguments are not checked at runtime, so entries of other types surface
        // only when they are read.
        return values.objectValue(262119, Map.class);
    }

    public boolean isEnabled() {
        return values.booleanValue(262101);
    }

    public boolean isPreload() {
        return values.booleanValue(262120);
    }

    public boolean isMuted() {
        return values.booleanValue(262111);
    }

    public String getSlotId() {
        return values.objectValue(262109, String.class);
    }

    public String getSourceName() {
        return values.objectValue(262105, String.class);
    }

    public boolean isShowToast() {
        return values.booleanValue(262106);
    }

    public boolean isVerbose() {
        return values.booleanValue(262103);
    }

    public NumericInfo getNumericInfo() {
        // Accepts two shapes: the NumericInfo instance that setNumericInfo stores as an object, or
        // a raw SparseArray, which is wrapped in a new NumericInfo; anything else, including null,
        // gives null. For example, a config from build returns the stored instance itself. A
        // config made from an array holding a SparseArray under 262102 gets a fresh wrapper on
        // each call.
        Object info = values.objectValue(262102, Object.class);
        if (info instanceof NumericInfo) {
            return (NumericInfo) info;
        }
        if (info instanceof SparseArray) {
            return new NumericInfo((SparseArray<Object>) info);
        }
        return null;
    }

    public MediationExtraConfig getExtraInfo() {
        // Only a SparseArray entry is wrapped. When objectValue yields null the method returns
        // null, and otherwise each call builds a new MediationExtraConfig.
        SparseArray<Object> extraConfig = values.objectValue(262113, SparseArray.class);
        if (extraConfig != null) {
            return new MediationExtraConfig(extraConfig);
        }
        return null;
    }

    public boolean isRetryOnFail() {
        return values.booleanValue(262110);
    }

    public boolean isSecure() {
        return values.booleanValue(262121);
    }


    /**
     * Holds a u30070u3007oO08 started from Oo0(). Setters return the builder for chaining, using
     * 〇O88〇〇〇 for strings, o〇0o for booleans and O〇Oo〇0O00 for the NumericInfo object.
     */
    public static class MediationConfigBuilder {
        private final u30070u3007oO08 values;

        public MediationConfigBuilder() {
            this.values = u30070u3007oO08.Oo0();
        }

        public MediationConfigBuilder setAdUnitId(String adUnit) {
            values.〇O88〇〇〇(262107, adUnit);
            return this;
        }

        public MediationConfigBuilder setSourceName(String sourceName) {
            values.〇O88〇〇〇(262105, sourceName);
            return this;
        }

        public MediationConfigBuilder setSkipInit(boolean skipInit) {
            values.o〇0o(262104, skipInit);
            return this;
        }

        public MediationConfigBuilder setVerbose(boolean verbose) {
            values.o〇0o(262103, verbose);
            return this;
        }

        public MediationConfigBuilder setEnabled(boolean enabled) {
            values.o〇0o(262101, enabled);
            return this;
        }

        public MediationConfigBuilder setShowToast(boolean showToast) {
            values.o〇0o(262106, showToast);
            return this;
        }

        public MediationConfigBuilder setAutoRefresh(boolean autoRefresh) {
            values.o〇0o(262108, autoRefresh);
            return this;
        }

        public MediationConfigBuilder setSlotId(String slotId) {
            values.〇O88〇〇〇(262109, slotId);
            return this;
        }

        public MediationConfigBuilder setRetryOnFail(boolean isRetryOnFail) {
            values.o〇0o(262110, isRetryOnFail);
            return this;
        }

        public MediationConfigBuilder setMuted(boolean isMuted) {
            values.o〇0o(262111, isMuted);
            return this;
        }

        public MediationConfigBuilder setPlacementName(String placementName) {
            values.〇O88〇〇〇(262112, placementName);
            return this;
        }

        public MediationConfigBuilder setNumericInfo(NumericInfo numericInfo) {
            // Stores the NumericInfo object itself rather than its array, which is why
            // getNumericInfo checks for a NumericInfo first.
            values.O〇Oo〇0O00(262102, numericInfo);
            return this;
        }

        public MediationConfig2 build() {
            return new MediationConfig2(values.〇oOOo8().sparseArray());
        }
    }
}
