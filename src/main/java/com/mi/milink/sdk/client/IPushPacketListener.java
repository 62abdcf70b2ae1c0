/*
 * Callback that receives a single pushed packet per call.
 */
package com.mi.milink.sdk.client;

import com.mi.milink.sdk.aidl.PacketData;

import unnamed.KeepAnnotation;

public interface IPushPacketListener {
    void onReceive(@KeepAnnotation PacketData pushData);
}
