package com.mi.milink.sdk.callback;

import com.mi.milink.sdk.data.LoginStatus;

import unnamed.KeepAnnotation;

/**
 * 登录状态变更侦听器
 */
public interface OnLoginStatusChangedListener {
    /**
     * 登录状态变更时被调用
     *
     * @param status 登录状态信息
     */
    void onLoginStatusChanged(@KeepAnnotation LoginStatus status);
}
