/*
 * Sends click events to a stored handler as two-entry SparseArrays: the function id under
 * -99999987 (171102 for retry, 171101 for click) and Void.class under -99999985, the same ids
 * DrawVideoClickHandler switches on.
 */
package com.bytedance.sdk.openadsdk.draw.dispatch;

import android.util.SparseArray;

import com.sdk.version.valueset.u30070u3007oO08;

import java.util.function.Function;

public class DrawClickDispatcher {
    private final Function<SparseArray<Object>, Object> handler;

    public DrawClickDispatcher(Function<SparseArray<Object>, Object> handler) {
        // A null handler is replaced by u30070u3007oO08.Oo once, at construction.
        this.handler = handler != null ? handler : u30070u3007oO08.Oo;
    }

    public void sendRetryClick() {
        SparseArray<Object> array = new SparseArray<>(2);
        array.put(-99999987, 171102);
        array.put(-99999985, Void.class);
        handler.apply(array);
    }

    public void sendClick() {
        SparseArray<Object> array = new SparseArray<>(2);
        array.put(-99999987, 171101);
        array.put(-99999985, Void.class);
        handler.apply(array);
    }
}
