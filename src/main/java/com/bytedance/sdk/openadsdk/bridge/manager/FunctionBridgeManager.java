/*
 * Presents one Function as both a Bridge and a Manager. Each method builds a request array with an
 * operation type under -99999987 and, in most cases, the expected return class under -99999985,
 * then calls the function and converts or wraps the reply. A null function makes every method
 * return null.
 */
package com.bytedance.sdk.openadsdk.bridge.manager;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.runtime.proto.impl.valueset.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Loader;
import com.bykv.vk.openvk.api.proto.Manager;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.plugin.bridge.FunctionWrapper;
import com.bytedance.sdk.openadsdk.plugin.bridge.ValueSetWrapper;
import com.bytedance.sdk.openadsdk.bridge.convert.ObjectBridgeConverter;

import java.util.function.Function;

public class FunctionBridgeManager implements Bridge, Manager {

    private final Function<SparseArray<Object>, Object> function;

    public FunctionBridgeManager(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }


    /**
     * Uses the caller's ValueSet, wrapped as a SparseArray, as the request, with the type and
     * return class added. The reply passes through wrapFunctionValue and is cast to T unchecked,
     * so a mismatched type fails where the caller uses it.
     */
    @Override
    public <T> T call(int type, ValueSet value, Class<T> returnType) {
        if (function != null) {
            SparseArray<Object> sparseArray = new ValueSetWrapper<>(value);
            sparseArray.put(-99999987, type);
            sparseArray.put(-99999985, returnType);

            Object result = function.apply(sparseArray);
            result = ObjectBridgeConverter.wrapFunctionValue(result);

            if (result != null) {
                return (T) result;
            } else {
                return (T) ValueSetBuilder.DEFAULT_FUNCTION.apply(sparseArray);
            }

        }
        return null;
    }


    /**
     * Requests a loader with type -999800 and the context under -998000. Only a Function reply is
     * accepted, and it is wrapped in FunctionLoader.
     */
    @Override
    public Loader createLoader(Context context) {
        if (function != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(-99999987, -999800);
            sparseArray.put(-99999985, java.util.function.Function.class);
            sparseArray.put(-998000, context);

            Object result = function.apply(sparseArray);

            if (result instanceof Function) {
                return new FunctionLoader((Function) result);
            }
        }
        return null;
    }

    @Override
    public Bridge getBridge(int bridgeCode) {
        // For example, getBridge(1) sends 999801 while getBridge(7) sends 7. A Function reply is
        // wrapped in FunctionWrapper, and anything else gives null.
        if (function != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            // code 1 is forwarded under a different type id
            sparseArray.put(-99999987, bridgeCode == 1
                                       ? 999801 :
                                       bridgeCode);
            sparseArray.put(-99999985, Function.class);

            Object result = function.apply(sparseArray);

            if (result instanceof Function) {
                return new FunctionWrapper((Function) result);
            }
        }

        return null;
    }


    /**
     * Sends the same request as ObjectBridgeConverter.invokeFunction, but converts the reply array
     * through toValueSet, and a reply that is not an array gives null.
     */
    @Override
    public ValueSet values() {
        if (function != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(-99999987, -99999986);
            sparseArray.put(-99999985, SparseArray.class);

            Object result = function.apply(sparseArray);

            if (result instanceof SparseArray) {
                return ObjectBridgeConverter.toValueSet((SparseArray<Object>) result);
            }
        }

        return null;
    }
}
