/*
 * Adapts a reward video ad listener into a Function. Each call carries an event type under key
 * -99999987, and dispatchEvent calls the matching listener method, reading any event arguments
 * from keys 0 upward.
 */
package com.bytedance.sdk.openadsdk.reward.listener;

import android.os.Bundle;
import android.util.SparseArray;

import com.bykv.runtime.proto.impl.valueset.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.function.Function;

public class RewardAdFunction implements Function {

    private final TTRewardVideoAd.RewardAdInteractionListener listener;


    public RewardAdFunction(TTRewardVideoAd.RewardAdInteractionListener listener) {
        this.listener = listener;
    }


    @Override
    public Object apply(Object o) {
        // The input must be a SparseArray, or the cast fails.
        SparseArray<Object> value = (SparseArray<Object>) o;
        return dispatchEvent(value);
    }


    /**
     * Always returns null. A null listener skips decoding, and an unknown event type calls
     * nothing.
     */
    public Object dispatchEvent(SparseArray<Object> eventData) {
        if (listener == null) {
            return null;
        }

        ValueSet args = ValueSetBuilder.fromSparseArray(eventData).build();

        switch (args.intValue(-99999987)) {
            case 121101:
                listener.onAdShow();
                break;
            case 121102:
                listener.onAdVideoBarClick();
                break;
            case 121103:
                listener.onAdClose();
                break;
            case 121104:
                listener.onVideoComplete();
                break;
            case 121105:
                listener.onVideoError();
                break;
            case 121106:
                // Reward-verify events carry five positional arguments: the verified flag, amount,
                // name, error code and error message, at keys 0 to 4.
                boolean rewardVerify = args.booleanValue(0);
                int rewardAmount = args.intValue(1);
                String rewardName = args.stringValue(2);
                int errorCode = args.intValue(3);
                String errorMessage = args.stringValue(4);
                listener.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMessage);
                break;
            case 121107:
                // This event uses keys 0 to 2 for the verified flag, the reward type and a Bundle
                // of extras.
                boolean rewardVerifyLegacy = args.booleanValue(0);
                int rewardType = args.intValue(1);
                Bundle extras = args.objectValue(2, Bundle.class);
                listener.onRewardArrived(rewardVerifyLegacy, rewardType, extras);
                break;
            case 121108:
                listener.onSkippedVideo();
                break;
        }

        return null;
    }
}
