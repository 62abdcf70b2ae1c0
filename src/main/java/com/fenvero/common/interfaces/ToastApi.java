/*
 * Mix-in whose default methods pass messages straight to the Toaster library, so any implementing
 * class gains these helpers. showObjectFor hands its duration to Toaster.delayedShow, and
 * showLongText uses the plain show call.
 */
package com.fenvero.common.interfaces;

import androidx.annotation.StringRes;

import com.hjq.toast.Toaster;

public interface ToastApi {
    default void showObjectFor(Object msg, long duration) {
        Toaster.delayedShow(msg, duration);
    }

    default void showObject(Object msg) {
        Toaster.show(msg);
    }

    default void showShortText(CharSequence msg) {
        Toaster.showShort(msg);
    }

    default void showResId(@StringRes int resId) {
        Toaster.show(resId);
    }

    default void showLongText(CharSequence msg) {
        Toaster.show(msg);
    }
}
