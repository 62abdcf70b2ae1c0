/*
 * Converts an AdSlot to and from an integer-keyed SparseArray. toSparseArray writes each field
 * under its own key and translates the load type with toLoadTypeCode. It also wraps reward name,
 * reward amount and icon-style support in Suppliers that read the slot on each get(). toAdSlot
 * reads the keys back into an AdSlot.Builder and maps the load type code through toLoadType. It
 * gets the mediation slot by calling the bridged object through MediationAdSlotWrapper. Render
 * control is only ever switched on when reading back, never explicitly off.
 */
package com.bytedance.sdk.openadsdk.convert;

import android.util.SparseArray;

import com.bykv.core.api.proto.builder.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.bridge.value.func.ObjectFunctionBridge;

import java.util.function.Function;
import java.util.function.Supplier;

public class AdSlotConverter {

    public static final SparseArray<Object> toSparseArray(AdSlot adSlot) {
        // A null slot yields an empty array, not null.
        if (adSlot == null) {
            return new SparseArray<Object>();
        }
        ValueSetBuilder values = ValueSetBuilder.create();
        values.putString(260001, adSlot.getAdId());
        values.putString(260002, adSlot.getCreativeId());
        values.putString(260003, adSlot.getExt());
        values.putString(260004, adSlot.getCodeId());
        values.putBoolean(260005, adSlot.isAutoPlay());
        values.putInt(260006, adSlot.getImgAcceptedWidth());
        values.putInt(260007, adSlot.getImgAcceptedHeight());
        values.putFloat(260008, adSlot.getExpressViewAcceptedWidth());
        values.putFloat(260009, adSlot.getExpressViewAcceptedHeight());
        values.putBoolean(260010, adSlot.isSupportDeepLink());
        values.putBoolean(260011, adSlot.isSupportRenderConrol());
        values.putInt(2600012, adSlot.getAdCount());
        values.putString(260013, adSlot.getMediaExtra());
        values.putString(260014, adSlot.getUserID());
        values.putInt(260015, adSlot.getOrientation());
        values.putInt(260016, adSlot.getNativeAdType());
        values.putObject(260017, adSlot.getExternalABVid());
        values.putInt(260018, adSlot.getAdloadSeq());
        values.putString(260019, adSlot.getPrimeRit());
        values.putInt(260020, adSlot.getAdType());
        values.putString(260021, adSlot.getBidAdm());
        values.putString(260022, adSlot.getUserData());
        // The code is stored as an Integer object so that a null load type stays null; for
        // example, PRELOAD is written as 1.
        values.putObject(260023, toLoadTypeCode(adSlot.getAdLoadType()));
        // These three Suppliers capture adSlot and read it only when get() is called, so the value
        // reflects the slot at read time.
        values.putObject(260024, new Supplier<String>() {
            @Override
            public String get() {
                return getRewardName();
            }

            public String getRewardName() {
                return adSlot.getRewardName();
            }
        });
        values.putObject(260025, new Supplier<Integer>() {
            @Override
            public Integer get() {
                return getRewardAmount();
            }

            public Integer getRewardAmount() {
                return adSlot.getRewardAmount();
            }
        });
        values.putObject(260026, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return isSupportIconStyle();
            }

            public Boolean isSupportIconStyle() {
                return adSlot.isSupportIconStyle();
            }
        });
        // The key is written only when a mediation slot exists, and the bridge object wraps the
        // slot rather than converting it to an array.
        if (adSlot.getMediationAdSlot() != null) {
            values.putObject(8260028, new com.bytedance.sdk.openadsdk.mediation.ad.bridge.value.slot.MediationAdSlotBridge(adSlot.getMediationAdSlot()));
        }
        return values.build().sparseArray();
    }

    public static AdSlot toAdSlot(SparseArray<Object> adSlotValues) {
        AdSlot.Builder builder = new AdSlot.Builder();
        // The raw array is wrapped into a ValueSet so the typed getters (stringValue, intValue and
        // so on) can read it.
        ValueSet values = ValueSetBuilder.from(adSlotValues).build();
        // If no ValueSet is produced, the builder is built with its own defaults.
        if (values != null) {
            // The wrapper is created before the chain, and its getMediationAdSlot() is invoked
            // once inside the chain below, so the bridged function runs once per conversion.
            MediationAdSlotWrapper mediationAdSlot = new MediationAdSlotWrapper(ObjectFunctionBridge.toFunction((Object) values.objectValue(8260028, Object.class)));
            builder.setAdId(values.stringValue(260001))
                    .setCreativeId(values.stringValue(260002))
                    .setExt(values.stringValue(260003))
                    .setCodeId(values.stringValue(260004))
                    .setIsAutoPlay(values.booleanValue(260005))
                    .setImageAcceptedSize(values.intValue(260006), values.intValue(260007))
                    .setExpressViewAcceptedSize(values.floatValue(260008), values.floatValue(260009))
                    .setSupportDeepLink(values.booleanValue(260010))
                    .setAdCount(values.intValue(2600012))
                    .setMediaExtra(values.stringValue(260013))
                    .setUserID(values.stringValue(260014))
                    .setExternalABVid(values.<int[]>objectValue(260017, int[].class))
                    .setAdloadSeq(values.intValue(260018))
                    .setPrimeRit(values.stringValue(260019))
                    .setAdType(values.intValue(260020))
                    .withBid(values.stringValue(260021))
                    .setUserData(values.stringValue(260022))
                    .setAdLoadType(toLoadType(values.intValue(260023)))
                    .setMediationAdSlot(mediationAdSlot.getMediationAdSlot())
                    .setOrientation(values.intValue(260015))
                    .setRewardName(values.<String>objectValue(260024, String.class))
                    .setRewardAmount(values.intValue(260025));
            // supportRenderControl() takes no argument, so it is called only when the flag is
            // true; a false flag leaves the builder's default.
            if (values.booleanValue(260011)) {
                builder.supportRenderControl();
            }
        }
        return builder.build();
    }

    /**
     * Maps UNKNOWN to -1, LOAD to 3 and PRELOAD to 1; null and any other constant give null.
     */
    private static Integer toLoadTypeCode(TTAdLoadType loadType) {
        if (loadType == null) {
            return null;
        }
        if (loadType == TTAdLoadType.UNKNOWN) {
            return Integer.valueOf(-1);
        }
        if (loadType == TTAdLoadType.LOAD) {
            return Integer.valueOf(3);
        }
        if (loadType == TTAdLoadType.PRELOAD) {
            return Integer.valueOf(1);
        }
        return null;
    }

    /**
     * Inverse of toLoadTypeCode for 3 and 1. Every other code, including -1, falls back to
     * UNKNOWN, so UNKNOWN round-trips as UNKNOWN to -1 and back to UNKNOWN.
     */
    private static TTAdLoadType toLoadType(int loadTypeCode) {
        if (loadTypeCode == 3) {
            return TTAdLoadType.LOAD;
        }
        if (loadTypeCode == 1) {
            return TTAdLoadType.PRELOAD;
        }
        return TTAdLoadType.UNKNOWN;
    }

    /**
     * Holds the function produced from the bridged object stored under the mediation slot key and
     * pulls the IMediationAdSlot out of it on demand.
     */
    public static class MediationAdSlotWrapper {
        private Function<SparseArray<Object>, Object> converter;

        public MediationAdSlotWrapper(Function<SparseArray<Object>, Object> converter) {
            this.converter = converter;
        }

        public IMediationAdSlot getMediationAdSlot() {
            // Asks the bridged function for the mediation ad slot it wraps
            SparseArray<Object> input = new SparseArray<Object>();
            // The request carries a single key-value pair, and the function's answer is
            // type-checked below.
            input.put(-99999987, 8260031);
            Object result = this.converter.apply(input);
            // Any result that is not an IMediationAdSlot, including null, becomes null, and the
            // builder then receives null.
            if (result instanceof IMediationAdSlot) return (IMediationAdSlot) result;
            return null;
        }
    }
}
