package com.mi.milink.sdk.callback;

import com.mi.milink.sdk.aidl.PacketData;

import unnamed.KeepAnnotation;

/**
 * 回复包接收器
 */
public interface OnPacketReceivedListener {
    /**
     * 将接受到的回复包
     *
     * @param packet 回复包
     */
    void onPacketReceived(@KeepAnnotation PacketData packet);
}
