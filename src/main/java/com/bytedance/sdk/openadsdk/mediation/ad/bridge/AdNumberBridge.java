/*
 * Answers integer and count-map queries about an ad through the same keyed SparseArray protocol.
 * apply casts its argument, dispatch reads the command key and returns the matching abstract
 * getter's value, and one command returns a value set that the bridge creates lazily and keeps in
 * a field.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.sdk.version.valueset.PluginValueSetBuilder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;
import java.util.function.Function;

public abstract class AdNumberBridge implements Function {

    private PluginValueSet valueSet;

    /**
     * Private and empty, so unlike the info bridge a subclass cannot supply the contents of the
     * set returned for -99999986.
     */
    private PluginValueSet createValueSet() {
        PluginValueSetBuilder builder = PluginValueSetBuilder.create();
        return builder.build();
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> data) {
        if (data == null) {
            return null;
        }
        PluginValueSet valueSet = PluginValueSetBuilder.wrap(data).build();
        // -99999987 holds the command key; -99999986 asks for this bridge's own value set
        int key = valueSet.intValue(-99999987);
        Class<?> clazz = valueSet.objectValue(-99999985, Class.class);
        // Each getter except getCounts returns a primitive int, which is boxed to Integer on
        // return; getCounts is the only case that returns a map.
        switch (key) {
            case 271021: return getLevel();
            case 271022: return getErrorCode();
            case 271023: return getTotal();
            case 271024: return getHeight();
            case 271025: return getDuration();
            case 271026: return getSize();
            case 271034: return getCounts();
            case 271027: return getCount();
            case 271028: return getPriority();
            case 271029: return getOrder();
            case 271030: return getRetryCount();
            case 271031: return getWidth();
            case 271032: return getLimit();
            case 271033: return getStatus();
            // The first call stores the new set in the field, and every later call skips
            // createValueSet, so the caller always gets the same set back.
            case -99999986:
                if (this.valueSet != null) {
                    return this.valueSet.sparseArray();
                }
                this.valueSet = createValueSet();
                return this.valueSet.sparseArray();
        }

        // Unknown command keys fall through to null.
        return null;
    }

    public abstract int getCount();

    public abstract int getTotal();

    public abstract int getStatus();

    public abstract int getOrder();

    public abstract int getRetryCount();

    public abstract int getLevel();

    public abstract Map<String, Integer> getCounts();

    public abstract int getPriority();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getDuration();

    public abstract int getSize();

    public abstract int getLimit();

    public abstract int getErrorCode();

}
