/*
 * Dialog callback whose methods default to no-ops; onDismiss receives the dismissed Dialog itself.
 */
package com.galtatec.fantasycam.network.interfaces;

import android.app.Dialog;

public interface DialogCallback {

    default void onConfirm() {
        // 点击确定按钮

    }

    default void onDismiss(Dialog dialog) {
        // 弹窗消失
    }

}
