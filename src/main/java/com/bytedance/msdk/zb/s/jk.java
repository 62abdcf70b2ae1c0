/*
 * Feeds the results of seven calls on the wrapped source into a new PluginValueSet built by ji(),
 * and hands that set's sparse array back through applyFunction. A null source still gives all
 * seven entries, filled with an empty HashMap, zero or empty strings.
 */
package com.bytedance.msdk.zb.s;

import com.sdk.version.valueset.u30070u3007oO08;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.sx.qm;
import com.bytedance.sdk.openadsdk.mediation.init.ji.s.ji.gi;

import java.util.HashMap;

public class jk extends qm {
    private gi ji;

    public jk(gi source) {
        this.ji = source;
    }

    @Override
    public <T> T applyFunction(int type, PluginValueSet valueSet, Class<T> valueType) {
        // Only type -99999986 yields a value, and that set is rebuilt on each call. Any other type
        // returns null.
        switch (type) {
            case -99999986:
                return (T) ji().sparseArray();
        }
        return null;
    }

    public PluginValueSet ji() {
        u30070u3007oO08 builder = u30070u3007oO08.Oo0();
        builder.O〇Oo〇0O00(8468, ji != null ? ji.ji() : new HashMap<>());
        builder.Oo0〇8(8469, ji != null ? (ji.c()) : 0);
        builder.〇O88〇〇〇(8470, ji != null ? ji.gi() : "");
        builder.〇O88〇〇〇(8471, ji != null ? ji.qm() : "");
        builder.〇O88〇〇〇(8472, ji != null ? ji.s() : "");
        builder.〇O88〇〇〇(8473, ji != null ? ji.zb() : "");
        builder.〇O88〇〇〇(8474, ji != null ? ji.le() : "");
        return builder.〇oOOo8();
    }
}
