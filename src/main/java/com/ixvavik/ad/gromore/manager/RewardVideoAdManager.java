/*
 * Drives one rewarded-video ad from load to close through the mediation SDK and forwards each SDK
 * callback to an optional RewardVideoAdListener. loadRewardVideoAd records the activity and
 * location, registers the manager with AdLifecycleRegistry, builds the ad slot, creates fresh
 * listeners and starts the load. A successful load shows the ad at once, and the interaction
 * listener attached at show time reports show, click, skip, reward and close. Those callbacks also
 * send tracking events through BaseAdManager or GravityEngineHelper, and both need the stored ad
 * and slot. destoryAd releases the mediation manager and unregisters the manager.
 */
package com.ixvavik.ad.gromore.manager;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.ixvavik.module.gravity.helper.GravityEngineHelper;
import com.socks.library.KLog;

public class RewardVideoAdManager extends BaseAdManager implements DestroyableAdManager {
    /**
     * Load callback passed to the SDK; rebuilt by initListeners on every load.
     */
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    /**
     * Playback callback, attached to the ad only inside showRewardVideoAd, just before it is
     * shown.
     */
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * The most recent ad from a load or cache callback; trackEvent and the reward handler read it
     * without a null check.
     */
    private TTRewardVideoAd mTTRewardVideoAd;

    /**
     * Optional receiver of forwarded events; every forward checks it for null, so events are
     * dropped until setRewardVideoAdListener is called.
     */
    private RewardVideoAdListener listener = null;
    private ViewGroup mSplashContainer;
    private CSJSplashAd mCsjSplashAd;
    private AdSlot adslot;
    private Activity activity;

    /**
     * Placement label passed with every tracking event; set by loadRewardVideoAd.
     */
    String locationId;

    /**
     * 激励广告
     */
    private void initListeners() {
        // Load failure goes to the listener and the failure tracker; success stores the ad, shows
        // it, tracks "$AdLoad" and then notifies the listener.
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                KLog.i("GROMORE_AD", "reward load fail: errCode: " + errCode + ", errMsg: " + errMsg);
                if (listener != null) {
                    listener.onError(errCode, errMsg);
                }

                // adslot is built in loadRewardVideoAd before the load starts, so its code id is
                // available when the SDK reports failure.
                GravityEngineHelper.trackAdLoadFail("gromore", adslot.getCodeId(), locationId,"reward","unknown",errCode, errMsg);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // 第一次请求加载成功
                KLog.i("GROMORE_AD", "reward load success");

                // Stored first because showRewardVideoAd and trackEvent both read this field.
                mTTRewardVideoAd = ad;

                // The ad is shown as soon as it loads, so the show call comes before the
                // listener's onAdLoad.
                showRewardVideoAd();

                trackEvent("$AdLoad");

                if (listener != null) {
                    listener.onAdLoad();
                }

            }

            @Override
            public void onRewardVideoCached() {
                // 数据已经缓存成功
                KLog.i("GROMORE_AD", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                KLog.i("GROMORE_AD", "reward cached success 2");
                mTTRewardVideoAd = ad;
            }
        };

        //设置RewardAd在和用户交互过程中的行为事件监听器
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            // Belongs to this listener instance, which initListeners recreates on each load, so
            // every load starts with the flag false.
            boolean rewardvideoArrived = false;
            @Override
            public void onAdClose() {
                KLog.i("GROMORE_AD", "reward close");

                if (listener != null) {
                    // Tells the receiver whether a reward arrived before the ad closed.
                    listener.onAdClose(rewardvideoArrived);
                }
            }

            @Override
            public void onAdShow() {
                KLog.i("GROMORE_AD", "reward show");
                if (listener != null) {
                    listener.onAdShow();
                }
                trackEvent("$AdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                KLog.i("GROMORE_AD", "reward click");
                if (listener != null) {
                    listener.onClick();
                }

                // A bar click is recorded as "$AdClick".
                trackEvent("$AdClick");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                KLog.i("GROMORE_AD", "reward onRewardArrived");

                // Set before forwarding so a later skip or close sees that the reward was reached.
                rewardvideoArrived = true;
                if (listener != null) {
                    listener.onRewardArrived(isRewardValid, rewardType, extraInfo);
                }

                //埋点上报
                MediationBaseManager mMediationManager = mTTRewardVideoAd.getMediationManager();
                // Each step can be null, so reporting stops quietly if the manager or the shown
                // eCPM is missing.
                if (mMediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mMediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        String ecpmStr = showEcpm.getEcpm();
                        float ecpmValue = 0.0f;
                        if (ecpmStr != null && !ecpmStr.isEmpty()) {
                            // The eCPM string is divided by 100, e.g. "1500" gives 15.0; a null or
                            // empty string leaves 0.0.
                            ecpmValue = (float) (Double.parseDouble(showEcpm.getEcpm()) / 100.0);
                        }
                        // The play-end event is sent only while the tracking SDK reports itself
                        // enabled.
                        if (GravityEngineHelper.getSdk().isEnabled()) {
                            GravityEngineHelper.getSdk().trackAdPlayEndEvent("gromore",adslot.getCodeId(), locationId, showEcpm.getRitType(), showEcpm.getSdkName(), ecpmValue, 0, isRewardValid);
                        }

                    }
                }

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                KLog.i("GROMORE_AD", "reward onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                KLog.i("GROMORE_AD", "reward onSkippedVideo");

                // A skip is forwarded only when no reward has arrived yet; the "$AdSkip" event
                // below is tracked either way.
                if (listener != null && !rewardvideoArrived) {
                    listener.onSkippedVideo();
                }

                trackEvent("$AdSkip");
            }

            @Override
            public void onVideoComplete() {
                KLog.i("GROMORE_AD", "reward onVideoComplete");
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                KLog.i("GROMORE_AD", "reward onVideoError");
                // A playback error is recorded through the load-failure tracker with code 0 and an
                // empty message.
                GravityEngineHelper.trackAdLoadFail("gromore", adslot.getCodeId(), locationId,"reward","unknown",0, "");

                if (listener != null) {
                    listener.onVideoError();
                }
            }

        };
    }

            private void showRewardVideoAd () {
                // Without a loaded ad there is nothing to show, so the call only logs and returns.
                if (mTTRewardVideoAd == null) {
                    KLog.i("GROMORE_AD", "请先加载广告或等待广告加载完毕后再调用show方法");
                    return;
                }
                //该方法直接展示广告
                mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
                mTTRewardVideoAd.showRewardVideoAd(activity);
            }

    /**
     * Sends a named event with the ad's mediation data, slot and location; skipped when the ad has
     * no mediation manager.
     */
    private void trackEvent(String eventName) {
        MediationRewardManager mediationManager = mTTRewardVideoAd.getMediationManager();
        if (mediationManager != null) {
            BaseAdManager.trackEvent(eventName, mediationManager, adslot, locationId, "reward");
        }
    }

    @Override
    public void destoryAd() {
        KLog.d("GROMORE_AD", "======================RewardVideoAd Destory======================");
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
        AdLifecycleRegistry.unregister(this);
    }

    /**
     * Registration comes first, then the slot is built, then listeners are created, because the
     * load call needs mRewardVideoListener.
     */
    public void loadRewardVideoAd(Activity activity, String csj_id, String locationId) {
        this.activity = activity;
        this.locationId = locationId;

        // With an activity the manager is registered against it; with null it is registered
        // without a context.
        if (activity != null) {
            AdLifecycleRegistry.register(activity, this);
        } else {
            AdLifecycleRegistry.register(this);
        }

        adslot = new AdSlot.Builder().setCodeId(csj_id)
                .setOrientation(1).build();
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(activity);
        // Must run before the load below so the listener field is not null when passed to the SDK.
        initListeners();
        // If the SDK returns no ad loader, nothing loads and no callback is delivered.
        if (ttAdNative != null) {
            ttAdNative.loadRewardVideoAd(adslot, mRewardVideoListener);
        }
    }

    /**
     * Replaces any previous receiver; passing null stops forwarding.
     */
    public void setRewardVideoAdListener(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Alias that sets the same receiver as setRewardVideoAdListener.
     */
    public void setSplashListener(RewardVideoAdListener listener) {
        this.setRewardVideoAdListener(listener);
    }

    /**
     * Every method has an empty default, so callers override only the events they need.
     */
    public interface RewardVideoAdListener {
        default void onAdLoad() {}
        default void onError(int errCode, String errMsg) {}
        default void onAdShow() {}
        default void onClick() {}
        default void onClose(boolean rewardvideoArrived) {}
        default void onAdVideoBarClick() {}
        default void onAdClose(boolean rewardvideoArrived) {}
        default void onSkippedVideo() {}
        default void onVideoComplete() {}
        default void onVideoError() {}
        default void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {}
    }
}
