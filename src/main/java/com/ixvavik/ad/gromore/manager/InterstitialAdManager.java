/*
 * Loads a full-screen video ad for a given unit id and shows it as soon as it loads, in the
 * activity passed to loadAndShowAd. The SDK callbacks in mFullScreenVideoListener and
 * mFullScreenVideoAdInteractionListener forward to the optional InterstitialAdListener and report
 * load, show, click and skip events through trackEvent; load failures go to GravityEngineHelper.
 * loadAndShowAd also registers the manager with AdLifecycleRegistry, and destoryAd destroys the
 * ad's mediation manager and unregisters.
 */
package com.ixvavik.ad.gromore.manager;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.ixvavik.ad.gromore.ui.AdInterstitialActivity;
import com.ixvavik.module.gravity.helper.GravityEngineHelper;
import com.socks.library.KLog;

public class InterstitialAdManager extends BaseAdManager implements DestroyableAdManager {
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;

    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    private AdSlot adSlot;

    private Activity activity;
    String locationId;
    /**
     * Optional; it is read at each callback, so setting it any time before an event is delivered
     * is enough.
     */
    private InterstitialAdListener listener = null;

    private void initListeners() {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                KLog.d("GROMORE_AD", "InterstitialFull onError code = " + i + " msg = " + s);
                GravityEngineHelper.trackAdLoadFail("gromore", adSlot.getCodeId(), locationId, "interstitial", "unknown", i, s);
                if (listener != null) listener.onError(i, s);
            }

            @Override
            public void onFullScreenVideoCached() {
                KLog.d("GROMORE_AD", "InterstitialFull onFullScreenVideoCached");
                if (listener != null) listener.onFullScreenVideoCached();
            }

            // Both cached variants notify the listener, but only this one stores the ad.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                KLog.d("GROMORE_AD", "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ttFullScreenVideoAd;
                if (listener != null) listener.onFullScreenVideoCached();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                KLog.d("GROMORE_AD", "InterstitialFull onFullScreenVideoLoaded");
                mTTFullScreenVideoAd = ad;
                mTTFullScreenVideoAd.getMediationManager();
                // The ad is shown immediately on load, before $AdLoad is tracked and before the
                // listener hears of the load.
                showInterstitialFullAd(activity);
                trackEvent("$AdLoad");
                if (listener != null) listener.onFullScreenVideoAdLoad();
            }

        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                KLog.d("GROMORE_AD", "InterstitialFull onAdShow");
                if (listener != null) listener.onAdShow();
                trackEvent("$AdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                KLog.d("GROMORE_AD", "InterstitialFull onAdVideoBarClick");
                if (listener != null) listener.onClick();
                trackEvent("$AdClick");
            }

            @Override
            public void onAdClose() {
                KLog.d("GROMORE_AD", "InterstitialFull onAdClose");
                if (listener != null) listener.onClose();
            }

            @Override
            public void onVideoComplete() {
                KLog.d("GROMORE_AD", "InterstitialFull onVideoComplete");
                if (listener != null) listener.onVideoComplete();
            }

            @Override
            public void onSkippedVideo() {
                KLog.d("GROMORE_AD", "InterstitialFull onSkippedVideo");
                if (listener != null) listener.onSkippedVideo();
                trackEvent("$AdSkip");
            }
        };
    }

    /**
     * The interaction listener is attached before showFullScreenVideoAd, so show, click, close,
     * completion and skip callbacks reach this manager.
     */
    private void showInterstitialFullAd(Activity activity) {
        if (mTTFullScreenVideoAd == null) {
            KLog.d("GROMORE_AD", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    /**
     * 启动插屏广告界面
     *
     * @param context  发起启动的 Activity
     */
    public static void startInterstitial(Activity context, String adUnitId, String locationId) {
        // Uses no manager state; it only starts AdInterstitialActivity with the unit and location
        // ids.
        AdInterstitialActivity.start(context,  adUnitId, locationId);
    }

    /**
     * Reads mTTFullScreenVideoAd directly; every caller runs after a load callback has stored it.
     * The event is reported with the ad type "interstitial".
     */
    private void trackEvent(String action) {
        MediationFullScreenManager mediationManager = mTTFullScreenVideoAd.getMediationManager();
        if (mediationManager != null) {
            trackEvent(action, mediationManager, adSlot, locationId,"interstitial");
        }
    }

    @Override
    public void destoryAd() {
        KLog.d("GROMORE_AD", "======================InterstitialFull Destory======================");
        // 销毁广告
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
        AdLifecycleRegistry.unregister(this);
    }

    public void loadAndShowAd(Activity activity, String adUnitId,String locationId) {
        KLog.d("=============="+"loadAndShowAd"+locationId);
        this.activity = activity;
        this.locationId = locationId;
        if (activity != null) {
            AdLifecycleRegistry.register(activity, this);
        } else {
            AdLifecycleRegistry.register(this);
        }
        // Unlike the feed manager, this passes a null adUnitId through without a default.
        adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)//广告位id
                .setOrientation(1)//期望视频的播放方向：竖屏
                .build();
        // 2. 创建TTAdNative实例
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(activity);

        // The listeners are built before the request because mFullScreenVideoListener is handed to
        // the SDK; with a null TTAdNative nothing loads and no callback fires.
        initListeners();
        if (ttAdNative != null ) {
            ttAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener); // 加载广告
        }
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /* ========= 插屏广告回调 ========= */
    public interface InterstitialAdListener {
        /**
         * Every method defaults to a no-op, so implementers override only the events they need;
         * onFullScreenVideoCached is raised by both SDK cached callbacks.
         */
        default void onError(int code, String message) {}
        default void onFullScreenVideoAdLoad() {}
        default void onFullScreenVideoCached() {}
        default void onAdShow() {}
        default void onClick() {}
        default void onVideoComplete() {}
        default void onSkippedVideo() {}
        default void onClose() {}
    }
}
