/*
 * Calls a plugin-side Function with a request built by PluginParams, using function id -99999986
 * and target class SparseArray.class, and accepts only a SparseArray back. invokeForValueSet wraps
 * that result as a value set. It calls Supplier.get instead when the function is also a Supplier
 * and the version from Oo0.Oo0().o8〇0〇() is in range. invokeForArray returns the array itself.
 */
package com.bytedance.sdk.openadsdk.plugin;

import android.util.SparseArray;

import com.bykv.Oo0;
import com.sdk.version.valueset.u30070u3007oO08;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

public class PluginCalls {
    /**
     * Accepts 6803 through 6999: 6803 and 6900 pass, while 6802 and 7000 do not.
     */
    public static boolean isSupportedVersion(int sdkVersion) {
        return sdkVersion >= 6803 && sdkVersion < 7000;
    }

    public static PluginValueSet invokeForValueSet(Function<SparseArray<Object>, Object> function) {
        if (function == null) {
            return u30070u3007oO08.Oo0().〇oOOo8();
        }
        Object result;
        if (function instanceof Supplier && isSupportedVersion(Oo0.Oo0().o8〇0〇())) {
            result = ((Supplier<?>) function).get();
        } else {
            SparseArray<Object> params = PluginParams.create()
                    .setFunctionId(-99999986)
                    .setTargetClass(SparseArray.class)
                    .getValues();
            result = function.apply(params);
        }
        if (result instanceof SparseArray) {
            return u30070u3007oO08.〇〇ooO80((SparseArray<Object>) result).〇oOOo8();
        }
        // A null or non-SparseArray result gets the same default set as a null function.
        return u30070u3007oO08.Oo0().〇oOOo8();
    }

    public static SparseArray<Object> invokeForArray(Function<SparseArray<Object>, Object> function) {
        if (function == null) {
            return new SparseArray<>();
        }
        SparseArray<Object> params = PluginParams.create()
                .setFunctionId(-99999986)
                .setTargetClass(SparseArray.class)
                .getValues();
        Object result = function.apply(params);
        if (result instanceof SparseArray) {
            return (SparseArray<Object>) result;
        }
        return new SparseArray<>();
    }
}
