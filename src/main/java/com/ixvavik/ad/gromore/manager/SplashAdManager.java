/*
 * Loads a splash ad through the mediation SDK, places its view in a caller-supplied container, and
 * passes load, click, show and close events to an optional SplashListener. loadAndShowSplashAd
 * registers the manager with AdLifecycleRegistry, keeps the container, builds a slot sized to the
 * screen, creates both listeners and starts the load. When the ad renders, the interaction
 * listener is attached and the ad's view replaces the container's contents. Click, show and skip
 * events are also tracked through BaseAdManager, which needs the ad stored at render time.
 */
package com.ixvavik.ad.gromore.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.ixvavik.ad.gromore.utils.UIUtils;
import com.socks.library.KLog;

public class SplashAdManager extends BaseAdManager implements DestroyableAdManager {
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private AdSlot adSlot;
    /**
     * Optional receiver of forwarded events; every forward checks it for null.
     */
    private SplashListener listener = null;
    /**
     * Target for the ad view; set by loadAndShowSplashAd before loading, and read without a null
     * check on render.
     */
    private ViewGroup mSplashContainer;
    /**
     * Set when rendering succeeds; trackEvent and destoryAd use it.
     */
    private CSJSplashAd mCsjSplashAd;

    /**
     * 开屏广告
     */
    private void initListeners() {
        // Load and render failures both go to the listener's onError; only a successful render
        // shows the ad.
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            public void onSplashLoadSuccess() {
                KLog.d("GROMORE_AD", "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                KLog.d("GROMORE_AD", "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());

                if (listener != null) {
                    listener.onError(csjAdError.getCode(), csjAdError.getMsg());
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                KLog.d("GROMORE_AD", "splash render success");
                mCsjSplashAd = csjSplashAd;

                // Attached before the view is added so the show callback reaches
                // mCSJSplashInteractionListener.
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);

                View view = csjSplashAd.getSplashView();

                // An Android view can have only one parent, so it is detached before being added
                // here.
                UIUtils.removeFromParent(view);

                // Clears earlier content so the container holds only this ad's view.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                KLog.d("GROMORE_AD", "splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                if (listener != null) {
                    listener.onError(csjAdError.getCode(), csjAdError.getMsg());
                }
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                KLog.d("GROMORE_AD", "splash click");
                if (listener != null) {
                    listener.onClick();
                }
                trackEvent("$AdClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                // Close type 1 also records "$AdSkip"; types 2 and 3 only log, and every type,
                // including others, is passed to onClose.
                if (i == 1) {
                    KLog.d("GROMORE_AD", "开屏广告点击跳过");
                    trackEvent("$AdSkip");
                } else if (i == 2) {
                    KLog.d("GROMORE_AD", "开屏广告点击倒计时结束");
                } else if (i == 3) {
                    KLog.d("GROMORE_AD", "点击跳转");
                }

                if (listener != null) {
                    listener.onClose(i);
                }
            }

            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                KLog.d("GROMORE_AD", "splash show");

                if (listener != null) {
                    listener.onShow();
                }

                trackEvent("$AdShow");
            }
        };
    }

    private void trackEvent(String eventName) {
        // mCsjSplashAd is set in the render callback before this listener is attached, so it is
        // present when these events arrive.
        MediationSplashManager mediationManager = mCsjSplashAd.getMediationManager();
        if (mediationManager != null) {
            // The splash location label and ad type are fixed strings, unlike the reward manager,
            // which uses a caller-supplied location.
            BaseAdManager.trackEvent(
                eventName,
                mediationManager,
                adSlot,
                    "Splash_Android_splash",
                    "splash"
            );
        }
    }

    @Override
    public void destoryAd() {
        KLog.d("GROMORE_AD", "======================SplashAd Destory======================");
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
        AdLifecycleRegistry.unregister(this);
    }

    public void loadAndShowSplashAd(Context context,
                                    String codeId,
                                    ViewGroup splashContainer
                                    ) {

        // With a context the manager is registered against it; with null it is registered without
        // a context.
        if (context != null) {
            AdLifecycleRegistry.register(context, this);
        } else {
            AdLifecycleRegistry.register(this);
        }
        this.mSplashContainer = splashContainer;

        // The accepted image size is the full screen size in pixels, taken from the given context.
        adSlot = new AdSlot.Builder().setCodeId(codeId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(context), UIUtils.getScreenHeightInPx(context))
                .build();
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        // Must run before loading because the load call needs mCSJSplashAdListener.
        initListeners();
        // If the SDK returns no ad loader, nothing loads and no callback is delivered.
        if (ttAdNative != null) {
            ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
        }
    }

    public void setSplashListener(SplashListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the reward listener, every method here is abstract, so implementers must supply all
     * five.
     */
    public interface SplashListener {
        void onError(int errCode, String errMsg);
        void onClick();
        void onShow();
        void onNull();
        void onClose(int type);
    }
}
