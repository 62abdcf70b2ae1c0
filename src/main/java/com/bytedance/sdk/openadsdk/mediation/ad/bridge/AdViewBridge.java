/*
 * Exposes one ad view to a caller that only speaks Function.apply with a keyed SparseArray.
 * dispatch reads a command key and either returns a getter's value or unpacks positional arguments
 * from slots 0, 1, 2 and onward. It wraps any Function arguments in typed wrappers and calls the
 * matching abstract method. Some commands hand back further bridges such as AdSettingsBridge,
 * which the caller then drives through the same protocol. The bridge's own value set is built once
 * on demand and carries a supplier for the ad's AdInfoBridge.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.version.valueset.PluginValueSetBuilder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.callback.bridge.proxy.wrapper.ActivityCallbackWrapper;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.wrapper.ViewBindingWrapper;
import com.bytedance.sdk.openadsdk.plugin.value.PluginValueWrapper;
import com.bytedance.sdk.openadsdk.plugin.value.handle.AdDialogHandle;
import com.bytedance.sdk.openadsdk.plugin.value.handle.AdSessionHandle;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class AdViewBridge implements Function {

    private PluginValueSet valueSet;

    private PluginValueSet createValueSet() {
        PluginValueSetBuilder builder = PluginValueSetBuilder.create();
        // the ad info is handed over lazily through a supplier
        builder.putObject(268101, PluginValueWrapper.wrapSupplier(new Supplier<AdInfoBridge>() {
            @Override
            public AdInfoBridge get() {
                return adInfo();
            }

            public AdInfoBridge adInfo() {
                return getAdInfo();
            }
        }));

        return builder.build();
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    /**
     * Builds the set on the first call and stores it, so repeated calls and the -99999986 command
     * share one instance.
     */
    public PluginValueSet getValueSet() {
        if (valueSet != null) {
            return valueSet;
        }
        valueSet = createValueSet();
        return valueSet;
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
            // Plain getters; primitive results such as getEcpm's double and the int version code
            // are boxed before they are returned.
            case 268001:
                return getAdId();
            case 268002:
                return getAdType();
            case 268003:
                return getVersion();
            case 268004:
                return getSlotId();
            case 268005:
                return getDescription();
            case 268006:
                return getEcpm();
            case 268007:
                return getKeywords();
            case 268008:
                return getSdkName();
            case 268009:
                return getVersionCode();
            case 268010:
                return getSdkType();
            case 268011:
                // Arguments are positional: slots 0 to 5 hold the activity, the container, three
                // view lists and a binding Function. The list casts are unchecked, so a list
                // holding non-View elements fails only when the subclass reads an element as a
                // View.
                Activity activity = valueSet.objectValue(0, Activity.class);
                ViewGroup container = valueSet.objectValue(1, ViewGroup.class);
                List<View> clickViews = valueSet.objectValue(2, List.class);
                List<View> creationViews = valueSet.objectValue(3, List.class);
                List<View> likeViews = valueSet.objectValue(4, List.class);
                // The raw Function from slot 5 is wrapped, so bindNativeViews receives a typed
                // ViewBindingWrapper and not the caller's function.
                ViewBindingWrapper viewBinding = new ViewBindingWrapper(valueSet.objectValue(5, Function.class));
                bindNativeViews(activity, container, clickViews, creationViews, likeViews, viewBinding);
                return null;
            case 268012:
                return isSupported();
            case 268020:
                return getAdSession();
            case 268019:
                Dialog dialog = valueSet.objectValue(0, Dialog.class);
                // Slot 1 is read as an Integer array; the dialog and the array pass unchanged to
                // getDialogAdHandle, and its handle is returned to the caller.
                Integer[] data2 = valueSet.arrayValue(1, Integer.class);
                AdDialogHandle handle = getDialogAdHandle(dialog, data2);
                return handle;
            case 268017:
                Dialog dialog2 = valueSet.objectValue(0, Dialog.class);
                Integer[] args = valueSet.arrayValue(1, Integer.class);
                // Takes the same arguments as 268019, but nothing is returned; the command yields
                // null.
                showDialog(dialog2, args);
                return null;
            case 268016:
                Activity activity2 = valueSet.objectValue(0, Activity.class);
                // The callback Function in slot 1 is wrapped into an ActivityCallbackWrapper
                // before setActivityCallback sees it.
                ActivityCallbackWrapper callback = new ActivityCallbackWrapper(valueSet.objectValue(1, Function.class));
                setActivityCallback(activity2, callback);
                return null;
            case 268018:
                Activity activity3 = valueSet.objectValue(0, Activity.class);
                AdDialogHandle handle2 = getAdDialog(activity3);
                return handle2;
            case 268102:
                Activity activity4 = valueSet.objectValue(0, Activity.class);
                // The returned AdSettingsBridge is itself a Function, so the caller can dispatch
                // listener and destroy commands to it directly.
                AdSettingsBridge settings = getAdViewBridge(activity4);
                return settings;
            case 268103:
                Activity activity5 = valueSet.objectValue(0, Activity.class);
                // The extras map in slot 1 is read with an unchecked cast to Map<String, Object>.
                Map<String, Object> extras = valueSet.objectValue(1, Map.class);
                AdSettingsBridge settings2 = getAdViewBridgeWithExtras(activity5, extras);
                return settings2;
            case -99999986:
                return getValueSet().sparseArray();
        }

        // Commands not matched above return null.
        return null;
    }

    public abstract String getAdId();

    public abstract String getAdType();

    public abstract String getVersion();

    public abstract String getSlotId();

    public abstract String getDescription();

    public abstract double getEcpm();

    public abstract List<String> getKeywords();

    public abstract String getSdkName();

    public abstract int getVersionCode();

    public abstract int getSdkType();

    public abstract void bindNativeViews(Activity activity, ViewGroup container, List<View> clickViews, List<View> creationViews, List<View> likeViews, ViewBindingWrapper viewBinding);

    public abstract boolean isSupported();

    public abstract AdSessionHandle getAdSession();

    public abstract AdInfoBridge getAdInfo();

    public abstract AdDialogHandle getDialogAdHandle(Dialog dialog, Integer[] data2);

    public abstract void showDialog(Dialog dialog, Integer[] data2);

    public abstract void setActivityCallback(Activity activity, ActivityCallbackWrapper callback);

    public abstract AdDialogHandle getAdDialog(Activity activity);

    public abstract AdSettingsBridge getAdViewBridge(Activity activity);

    public abstract AdSettingsBridge getAdViewBridgeWithExtras(Activity activity, Map<String, Object> extras);
}
