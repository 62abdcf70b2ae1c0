/*
 * Adapts values for the plugin by version, read on each call from Oo0.Oo0().o8〇0〇(). For 6803
 * through 6999, suppliers become ValueSet.ValueGetter objects, arrays pass through
 * com.sdk.version.valueset.Oo0.oo, and nested sets are read as ValueSet. Other versions get the
 * object unchanged, or have the nested set read as a SparseArray.
 */
package com.bytedance.sdk.openadsdk.plugin.value;

import android.util.SparseArray;

import com.bykv.Oo0;
import com.sdk.version.valueset.u30070u3007oO08;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.bridge.event.FunctionEventListener;

import java.util.function.Function;
import java.util.function.Supplier;

public class PluginValueWrapper {
    public static boolean isSupportedVersion(int version) {
        return version >= 6803 && version < 7000;
    }

    /**
     * True from 7000 upward, exactly where isSupportedVersion stops; 6999 gives false here and
     * true there.
     */
    public static boolean isNewerVersion(int version) {
        return version >= 7000;
    }

    public static <T> Object wrapSupplier(Supplier<T> supplier) {
        if (isSupportedVersion(Oo0.Oo0().o8〇0〇())) {
            return new ValueSet.ValueGetter<Object>() {
                @Override
                public T get() {
                    return supplier.get();
                }
            };
        } else {
            return supplier;
        }
    }

    public static Object wrapArray(SparseArray<Object> array) {
        if (isSupportedVersion(Oo0.Oo0().o8〇0〇())) {
            return com.sdk.version.valueset.Oo0.oo(array).〇oOOo8();
        } else {
            return array;
        }
    }

    public static PluginValueSet getNestedValueSet(int key, PluginValueSet current) {
        if (isSupportedVersion(Oo0.Oo0().o8〇0〇())) {
            return u30070u3007oO08.〇〇ooO80(current.objectValue(key, ValueSet.class).sparseArray()).〇oOOo8();
        } else {
            return u30070u3007oO08.〇〇ooO80(current.objectValue(key, SparseArray.class)).〇oOOo8();
        }
    }

    public static Object wrapFunction(Object function) {
        // Uses a narrower range than isSupportedVersion: only 6803 to 6899, and only for a
        // Function. At 6900, for example, the object passes through unwrapped.
        if (Oo0.Oo0().o8〇0〇() >= 6803 && Oo0.Oo0().o8〇0〇() < 6900 && function instanceof Function) {
            return new FunctionEventListener((Function) function);
        } else {
            return function;
        }
    }
}
