// Stand-in for the Pangle/GroMore ad SDK (library not served): only the members this app calls; loads report no fill.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
