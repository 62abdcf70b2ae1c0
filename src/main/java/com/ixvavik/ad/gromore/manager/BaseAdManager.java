/*
 * Shared helpers for ad managers: one logs every field of a mediation eCPM record through KLog,
 * the other converts the shown ad's eCPM to a float and sends an ad event to GravityEngineHelper.
 */
package com.ixvavik.ad.gromore.manager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.socks.library.KLog;

public class BaseAdManager {

    /**
     * Expects a non-null record; trackEvent calls it only after its own null check.
     */
    public static void logEcpmInfo(MediationAdEcpmInfo mediationAdEcpmInfo) {
        KLog.d(
                "GROMORE_AD",
                "EcpmInfo: \n" +
                        "SdkName: " + mediationAdEcpmInfo.getSdkName() + ",\n" +
                        "CustomSdkName: " + mediationAdEcpmInfo.getCustomSdkName() + ",\n" +
                        "SlotId: " + mediationAdEcpmInfo.getSlotId() + ",\n" +
                        "Ecpm: " + mediationAdEcpmInfo.getEcpm() + ",\n" +
                        "ReqBiddingType: " + mediationAdEcpmInfo.getReqBiddingType() + ",\n" +
                        "ErrorMsg: " + mediationAdEcpmInfo.getErrorMsg() + ",\n" +
                        "RequestId: " + mediationAdEcpmInfo.getRequestId() + ",\n" +
                        "RitType: " + mediationAdEcpmInfo.getRitType() + ",\n" +
                        "AbTestId: " + mediationAdEcpmInfo.getAbTestId() + ",\n" +
                        "ScenarioId: " + mediationAdEcpmInfo.getScenarioId() + ",\n" +
                        "SegmentId: " + mediationAdEcpmInfo.getSegmentId() + ",\n" +
                        "Channel: " + mediationAdEcpmInfo.getChannel() + ",\n" +
                        "SubChannel: " + mediationAdEcpmInfo.getSubChannel() + ",\n" +
                        "customData: " + mediationAdEcpmInfo.getCustomData()
        );
    }

    /**
     * Nothing is logged or tracked when the manager or its getShowEcpm result is null; adSlot must
     * be non-null because its code ID is read.
     */
    public static void trackEvent(String eventName, MediationBaseManager mediationBaseManager, AdSlot adSlot, String locationId, String adType) {
        if (mediationBaseManager != null) {
            MediationAdEcpmInfo showEcpm = mediationBaseManager.getShowEcpm();
            if (showEcpm != null) {
                logEcpmInfo(showEcpm);
                float ecpmValue = 0f;
                String ecpmStr = showEcpm.getEcpm();
                // A null or empty eCPM string sends 0; otherwise the parsed value is divided by
                // 100, so "1234" becomes 12.34, and a non-numeric string makes Double.parseDouble
                // throw NumberFormatException out of trackEvent before anything is sent.
                if (ecpmStr != null && !ecpmStr.isEmpty()) {
                    ecpmValue = (float) (Double.parseDouble(showEcpm.getEcpm()) / 100.0);
                }
                // The record was already logged above, so it appears in the log even when parsing
                // then throws and no event is sent.
                com.ixvavik.module.gravity.helper.GravityEngineHelper.trackAdEvent(eventName,
                        "gromore",
                        adSlot.getCodeId(),
                        locationId,
                        adType,
                        showEcpm.getSdkName(),
                        ecpmValue);
            }

        }
    }

}
