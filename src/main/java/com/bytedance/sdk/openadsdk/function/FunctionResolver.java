/*
 * Returns the object as an argument-array Function when it is one, and otherwise the plugin's
 * default function, so null input never yields null.
 */
package com.bytedance.sdk.openadsdk.function;

import android.util.SparseArray;

import com.sdk.version.valueset.PluginValueSetBuilder;

import java.util.function.Function;

public class FunctionResolver {
    public static Function<SparseArray<Object>, Object> resolveFunction(Object function) {
        if (function instanceof Function) {
            return (Function<SparseArray<Object>, Object>) function;
        }
        return PluginValueSetBuilder.DEFAULT_FUNCTION;
    }
}
