/*
 * Callback that receives a batch of response packets as one list.
 */
package com.mi.milink.sdk.client;

import com.mi.milink.sdk.aidl.PacketData;

import java.util.ArrayList;

import unnamed.KeepAnnotation;

public interface IPacketListener {

    void onReceive(@KeepAnnotation ArrayList<PacketData> responseList);
}
