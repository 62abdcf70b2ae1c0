/*
 * Lets an implementing screen register itself as the click listener for views given directly or by
 * id. Clicks land in onClick, which does nothing by default, so implementors override it to branch
 * on the view.
 */
package com.galtatec.fantasycam.action;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * {@link View.OnClickListener} 代理接口
 *
 * OnClick 注册模块
 */

public interface ClickHelper extends View.OnClickListener {


    @Override
    default void onClick(View v) {

    }

    /**
     * 设置点击监听
     */
    default void setOnClickByIds(@IdRes int... ids) {
        // Passes this as the listener, so each click is routed to this object's onClick.
        setClickListenerForIds(this, ids);
    }

    /**
     * 设置点击监听
     */
    default void setClickListenerForViews(@Nullable View.OnClickListener listener,
                                          View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }


    /**
     * 设置点击监听
     */
    default void setClickListenerForIds(@Nullable View.OnClickListener listener,
                                        @IdRes int... ids) {
        for (int id : ids) {
            // Each id must resolve to a view through the implementor's findViewById; an unmatched
            // id returns null and throws NullPointerException here.
            findViewById(id).setOnClickListener(listener);
        }
    }


    /**
     * 设置点击监听
     */
    default void setOnClickByViews(View... views) {
        setClickListenerForViews(this, views);
    }





    <V extends View> V findViewById(@IdRes int id);
}
