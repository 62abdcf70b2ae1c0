/*
 * Adapts a Function into an EventListener: each onEvent call is packed into a SparseArray for the
 * function, and a SparseArray reply is built back into a ValueSet.
 */
package com.bytedance.sdk.openadsdk.bridge.event;

import android.util.SparseArray;

import com.bykv.runtime.proto.impl.valueset.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public class FunctionEventListener implements EventListener {

    private final Function<SparseArray<Object>, Object> function;


    public FunctionEventListener(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }


    @Override
    public ValueSet onEvent(int type, Result res) {
        SparseArray<Object> args = new SparseArray<>();
        args.put(-99999987, type);

        // Without a Result only the event type is sent. With one, its fields go under the keys
        // toResult reads, and null values become an empty array.
        if (res != null) {
            args.put(-999900, res.code());
            args.put(-999903, res.isSuccess());
            args.put(-999901, res.message());
            args.put(-999902,
                res.values() != null ? res.values().sparseArray() : new SparseArray<>());
        }

        Object result = function.apply(args);

        // Any other reply, including null, gives null.
        if (result instanceof SparseArray) {
            return ValueSetBuilder.fromSparseArray((SparseArray<Object>) result).build();
        }

        return null;
    }


}
