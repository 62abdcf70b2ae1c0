/*
 * Default methods give any implementing class one-line toast display, immediately or after a
 * delay, through the Toaster library.
 */
package com.galtatec.fantasycam.action;

import androidx.annotation.StringRes;

import com.hjq.toast.Toaster;

public interface ChatApiAction {
    /**
     * All methods forward to Toaster.
     */
    default void showObjectDelayed(Object object, long delayMillis) {
        // 延迟一段时间显示 Toast
        Toaster.delayedShow(object, delayMillis);
    }

    default void showObject(Object object) {
        Toaster.show(object);
    }

    default void showResId(@StringRes int id) {
        Toaster.show(id);
    }

    default void showText(CharSequence text){
        Toaster.show(text);
    }
}
