package com.mi.milink.sdk.callback;

import java.io.IOException;

import unnamed.KeepAnnotation;

/**
 * 网络连接状态变更侦听器
 * @deprecated 请使用 {@link OnConnectStatusListener}
 */
@Deprecated
public interface OnConnectStateListener {
    /**
     * 当连接过程中
     */
    void onConnecting();

    /**
     * 当等待连接中
     */
    void onWaitingConnect(int sessionId);

    /**
     * 当连接失败时
     * @param e 连接失败的异常
     */
    void onConnectFailed(@KeepAnnotation IOException e);

    /**
     * 当连接已连接时
     */
    void onConnected(int sessionId);

    /**
     * 当断开连接中
     * @param isConnected 当前是否已连接成功过
     * @param e 连接失败的异常
     */
    void onDisconnecting(boolean isConnected, @KeepAnnotation IOException e);

    /**
     * 当断开连接时
     * @param e 连接失败的异常
     */
    void onDisconnected(boolean isConnected, @KeepAnnotation IOException e);
}
