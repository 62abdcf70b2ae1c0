/*
 * Adapts a source to a PluginValueSet. Five accessors forward to the source or fall back to fixed
 * defaults when it is null: null lists, true, false and true. gi() packs their results into a new
 * set, and le() and get() return that set's sparse array.
 */
package com.bytedance.msdk.zb.s;

import android.util.SparseArray;

import com.sdk.version.valueset.u30070u3007oO08;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.sx.qm;
import com.bytedance.sdk.openadsdk.mediation.init.ji.s.ji.s;

import java.util.List;
import java.util.function.Supplier;

public class le extends qm implements Supplier {
    private s ji;

    public le(s source) {
        this.ji = source;
    }

    @Override
    public <T> T applyFunction(int type, PluginValueSet valueSet, Class<T> valueType) {
        // Type -99999986 returns the sparse array of a set freshly built by gi(), and any other
        // type returns null.
        switch (type) {
            case -99999986:
                return (T) gi().sparseArray();
        }
        return null;
    }

    public List<String> qm() {
        return ji != null ? ji.ji() : null;
    }

    public List<String> c() {
        return ji != null ? ji.s() : null;
    }

    public boolean s() {
        return ji != null ? ji.c() : true;
    }

    public boolean ji() {
        return ji != null ? ji.qm() : false;
    }

    public boolean zb() {
        return ji != null ? ji.gi() : true;
    }

    @Override
    public Object get() {
        return le();
    }

    public PluginValueSet gi() {
        u30070u3007oO08 builder = u30070u3007oO08.Oo0();
        // Reads through this class's accessors rather than the field, so the null-source defaults
        // shape the set too.
        builder.O〇Oo〇0O00(8476, this.qm());
        builder.O〇Oo〇0O00(8477, this.c());
        builder.o〇0o(8478, this.zb());
        builder.o〇0o(8027, this.ji());
        builder.o〇0o(8028, this.s());
        return builder.〇oOOo8();
    }

    public SparseArray<Object> le() {
        // Rebuilds the set on every call, so each get() reads the source afresh.
        PluginValueSet valueSet = gi();
        return valueSet != null ? valueSet.sparseArray() : null;
    }
}
