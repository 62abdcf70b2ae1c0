package com.mi.milink.sdk.callback;

import com.mi.milink.sdk.data.LoginStatus;

import unnamed.KeepAnnotation;

/**
 * 登录状态变更侦听器
 * @deprecated 请使用 {@link OnLoginStatusChangedListener}
 */
@Deprecated
public interface OnLoginStateChangedListener {
    /**
     * 登录状态变更时被调用
     * @param stateInfo 登录状态信息
     */
    void onLoginStateChanged(@KeepAnnotation LoginStatus stateInfo);
}
