/*
 * Answers string and map queries about one ad for a caller that talks only through Function.apply
 * with a SparseArray of keyed values. apply casts its argument and hands it to dispatch, which
 * reads the command key and returns the result of the matching abstract getter that a subclass
 * supplies. One further command returns a value set that this bridge creates once and then keeps.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.sdk.version.valueset.PluginValueSetBuilder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;
import java.util.function.Function;

public abstract class AdInfoBridge implements Function {

    private PluginValueSet valueSet;

    @Override
    public Object apply(Object o) {
        // Any argument that is not a SparseArray makes this cast throw ClassCastException, while a
        // null argument passes through and dispatch returns null.
        return dispatch((SparseArray<Object>) o);
    }

    /**
     * Protected, unlike in the other bridges, so a subclass may override it to fill the set that
     * the -99999986 command returns; by default nothing is put into the set.
     */
    protected PluginValueSet createValueSet() {
        PluginValueSetBuilder builder = PluginValueSetBuilder.create();
        return builder.build();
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
            case 271036: return getPackageName();
            // getTimestamp returns a primitive long, so the result is boxed to Long here.
            case 271037: return getTimestamp();
            case 271038: return getUrl();
            case 271039: return getExtraStrings();
            case 271040: return getSlotName();
            case 271041: return getRegion();
            case 271035: return getAppId();
            case 271047: return getTitle();
            case 271051: return getVersionName();
            case 271042: return getExtras();
            // The first request builds the set and stores it in the field, and every later request
            // returns the sparse array of that same stored set.
            case -99999986:
                if (this.valueSet != null) {
                    return this.valueSet.sparseArray();
                }
                this.valueSet = createValueSet();
                return this.valueSet.sparseArray();
        }
        // An unlisted command key yields null, the same result as null data, so a caller cannot
        // tell the two cases apart.
        return null;
    }

    public abstract String getAppId();

    public abstract String getTitle();

    public abstract String getRegion();

    public abstract Map<String, Object> getExtras();

    public abstract String getPackageName();

    public abstract String getSlotName();

    public abstract Map<String, String> getExtraStrings();

    public abstract String getUrl();

    public abstract long getTimestamp();

    public abstract String getVersionName();
}
