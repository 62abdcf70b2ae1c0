package com.fenvero.common.interfaces;

import androidx.annotation.StringRes;

import com.hjq.toast.u3007o08u30078888;

public interface ToastApi {
    /**
     * Every default routes through one static toast helper, so any implementing class gains toast
     * calls without overriding anything.
     */
    default void showObjectFor(Object msg, long duration) {
        u3007o08u30078888.o〇0o(msg, duration);
    }

    default void showObject(Object msg) {
        u3007o08u30078888.OO888o〇(msg);
    }

    default void showShortText(CharSequence msg) {
        u3007o08u30078888.Ooo0(msg);
    }

    default void showResId(@StringRes int resId) {
        u3007o08u30078888.o〇(resId);
    }

    default void showLongText(CharSequence msg) {
        u3007o08u30078888.O8(msg);
    }
}
