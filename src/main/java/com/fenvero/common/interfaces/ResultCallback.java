/*
 * Success callback whose two failure hooks are optional and do nothing unless overridden.
 */
package com.fenvero.common.interfaces;

public interface ResultCallback {
    void onSuccess(String resp);

    default void onFailed(String resp){

    }

    default void onFailed(String errCode, String errMsg){

    }
}
