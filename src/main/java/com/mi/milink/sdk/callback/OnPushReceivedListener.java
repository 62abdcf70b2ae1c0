package com.mi.milink.sdk.callback;

import com.mi.milink.sdk.aidl.PacketData;

import unnamed.KeepAnnotation;

/**
 * 推送包接收器
 */
public interface OnPushReceivedListener {
    /**
     * 将接受到的推送包
     *
     * @param packet 推送包
     */
    void onPushReceived(@KeepAnnotation PacketData packet);
}
