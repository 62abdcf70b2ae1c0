package com.galtatec.fantasycam.action;

import androidx.annotation.StringRes;

import com.hjq.toast.u3007o08u30078888;

public interface ChatApiAction {
    /**
     * All methods forward to u3007o08u30078888.
     */
    default void showObjectDelayed(Object object, long delayMillis) {
        // 延迟一段时间显示 Toast
        u3007o08u30078888.delayedShow(object, delayMillis);
    }

    default void showObject(Object object) {
        u3007o08u30078888.show(object);
    }

    default void showResId(@StringRes int id) {
        // id is a string resource id, not text.
        u3007o08u30078888.show(id);
    }

    default void showText(CharSequence text){
        u3007o08u30078888.show(text);
    }
}
