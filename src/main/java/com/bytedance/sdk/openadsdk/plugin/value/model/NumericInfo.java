/*
 * Holds two doubles in a PluginValueSet under keys 262001 and 262002. The builder collects them in
 * a PluginParams array, and build passes that array to the constructor, which wraps it like any
 * other.
 */
package com.bytedance.sdk.openadsdk.plugin.value.model;

import android.util.SparseArray;

import com.sdk.version.valueset.u30070u3007oO08;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.plugin.PluginParams;

public class NumericInfo {
    public PluginValueSet values;

    public NumericInfo(SparseArray<Object> values) {
        this.values = u30070u3007oO08.〇〇ooO80(values).〇oOOo8();
    }

    public double getFirstValue() {
        return values.doubleValue(262001);
    }

    public double getSecondValue() {
        return values.doubleValue(262002);
    }

    public static class NumericInfoBuilder {
        private final PluginParams params = PluginParams.create();

        public NumericInfoBuilder setFirstValue(double value) {
            params.put(262001, value);
            return this;
        }

        public NumericInfoBuilder setSecondValue(double value) {
            params.put(262002, value);
            return this;
        }

        public NumericInfo build() {
            // getValues returns the builder's own array, so calling build twice hands the same
            // array to both instances.
            return new NumericInfo(params.getValues());
        }
    }
}
