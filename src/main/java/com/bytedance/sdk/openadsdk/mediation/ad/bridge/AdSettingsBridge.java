/*
 * Lets a caller install a listener on an ad's settings object, destroy it, or fetch its value set,
 * all through the keyed SparseArray protocol used by the other bridges. dispatch routes each
 * command key to an abstract method or to getValueSet, which builds the set on first use and
 * reuses it afterwards.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.sdk.version.valueset.PluginValueSetBuilder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.wrapper.AdListenerWrapper;

import java.util.function.Function;

public abstract class AdSettingsBridge implements Function {

    private PluginValueSet valueSet;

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
        switch (key) {
            case 270033:
                // Slot 0 of the incoming set must hold the caller's listener Function; it is
                // wrapped before it reaches setCallback, and this command returns null.
                AdListenerWrapper callback = new AdListenerWrapper(valueSet.objectValue(0, Function.class));
                setCallback(callback);
                return null;
            case 270032:
                onDestroy();
                return null;
            case -99999986:
                return getValueSet().sparseArray();
        }

        return null;
    }

    /**
     * Public, so that code outside dispatch receives the same stored set that the -99999986
     * command returns.
     */
    public PluginValueSet getValueSet() {
        if (valueSet != null) {
            return valueSet;
        }
        valueSet = createValueSet();
        return valueSet;
    }

    public abstract void setCallback(AdListenerWrapper callback);

    public abstract void onDestroy();
}
