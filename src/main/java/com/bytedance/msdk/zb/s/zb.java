/*
 * Turns a source into a PluginValueSet holding two double values, taken from the source's ji() and
 * s(), or 0.0 when the source is null. That set's sparse array is exposed through applyFunction
 * for type -99999986 and through get().
 */
package com.bytedance.msdk.zb.s;

import android.util.SparseArray;

import com.sdk.version.valueset.u30070u3007oO08;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.sx.qm;
import com.bytedance.sdk.openadsdk.plugin.value.model.gi;

import java.util.function.Supplier;

public class zb extends qm implements Supplier {

    private gi ji;

    public zb(gi source) {
        this.ji = source;
    }

    @Override
    public <T> T applyFunction(int type, PluginValueSet valueSet, Class<T> valueType) {
        switch (type) {
            case -99999986:
                return (T) ji().sparseArray();
        }
        return null;
    }

    @Override
    public Object get() {
        return s();
    }

    public PluginValueSet ji() {
        u30070u3007oO08 builder = u30070u3007oO08.Oo0();
        // The 0.0 defaults keep both entries present even when there is no source.
        builder.o8〇0〇(8481, ji != null ? ji.ji() : 0.0);
        builder.o8〇0〇(8482, ji != null ? ji.s() : 0.0);
        return builder.〇oOOo8();
    }

    public SparseArray<Object> s() {
        PluginValueSet valueSet = ji();
        return valueSet != null ? valueSet.sparseArray() : null;
    }
}
