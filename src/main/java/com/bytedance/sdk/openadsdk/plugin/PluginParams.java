/*
 * Collects request entries in one SparseArray through chained setters. setFunctionId and
 * setTargetClass fill keys -99999987 and -99999985, which PluginCalls also uses. create starts
 * with an empty array, while wrap and the public constructor adopt an existing one.
 */
package com.bytedance.sdk.openadsdk.plugin;

import android.util.SparseArray;

import com.bykv.Oo0;

public class PluginParams {

    private final SparseArray<Object> values;

    private PluginParams() {
        values = new SparseArray<>();
    }

    public static PluginParams create() {
        return new PluginParams();
    }

    public SparseArray<Object> getValues() {
        return values;
    }

    public static PluginParams wrap(SparseArray<Object> values) {
        return new PluginParams(values != null ? values : new SparseArray<>());
    }

    public PluginParams(SparseArray<Object> values) {
        // Below version 6803 the array is wrapped in ExtendedSparseArray and later puts go to that
        // wrapper. From 6803 up they write straight into the given array.
        this.values = Oo0.Oo0().o8〇0〇() < 6803 ? new ExtendedSparseArray<>(values) : values;
    }

    public PluginParams setFunctionId(int functionId) {
        values.put(-99999987, functionId);
        return this;
    }

    public PluginParams setTargetClass(Class<?> clazz) {
        values.put(-99999985, clazz);
        return this;
    }

    public PluginParams put(int key, Object value) {
        values.put(key, value);
        return this;
    }

}
