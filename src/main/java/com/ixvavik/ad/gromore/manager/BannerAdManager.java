/*
 * Requests a banner express ad through the ad SDK, places the first returned ad's view into a
 * caller-supplied FrameLayout and forwards SDK callbacks to an optional BannerAdListener.
 * loadBannerAd registers the manager with AdLifecycleRegistry (under the Activity when one is
 * given), builds the AdSlot, creates the three SDK listeners and starts the request. On success
 * the load listener swaps in the new ad, wires interaction and dislike callbacks in showBannerAd,
 * and load, show and click events are reported through BaseAdManager.trackEvent, while render
 * failures go to GravityEngineHelper.trackAdLoadFail. destoryAd releases the current ad and takes
 * the manager out of the registry.
 */
package com.ixvavik.ad.gromore.manager;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.ixvavik.ad.gromore.utils.UIUtils;

import java.util.List;

/**
 * 广告管理类.
 *
 * <p>
 * 负责广告的加载，广告展示与销毁.
 */
public class BannerAdManager extends BaseAdManager implements DestroyableAdManager {
    /**
     * 展示穿山甲Banner广告的容器
     **/
    private FrameLayout mBannerContainer;
    /**
     * 穿山甲Banner广告
     **/
    private TTNativeExpressAd mBannerAd;
    /**
     * Built in loadBannerAd before the request; onRenderFail and trackEvent read its code ID, so
     * they depend on a load having run first.
     */
    private AdSlot adSlot;
    /**
     * Read each time a callback fires, so setBannerAdListener works whether called before or after
     * loading; every callback checks it for null.
     */
    private BannerAdListener listener = null;
    private Activity activity;
    /**
     * Location tag passed to analytics with each tracked event; both loadBannerAd overloads set
     * it.
     */
    String locationId;
    /**
     * banner加载状态的监听器
     **/
    private TTAdNative.NativeExpressAdListener mBannerListener;
    /**
     * banner渲染和互动回调的监听器
     **/
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    /**
     * dislike监听器
     **/
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

    /**
     * Each method is called only when a listener is set at the moment the matching SDK callback
     * arrives, and none of them receive the ad object.
     */
    public interface BannerAdListener {
        void onNativeExpressAdLoad();

        void onLoadError(int code, String message);

        void onAdClicked();

        void onAdShow();

        void onRenderFail();

        void onRenderSuccess();

        void onCancel();

        void onSelected();

        void onShow();
    }

    private void initListeners() {
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("GROMORE_AD", "banner load fail: errCode: " + code + ", errMsg: " + msg);
                if (listener != null) {
                    listener.onLoadError(code, msg);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result reports no onNativeExpressAdLoad and tracks no $AdLoad.
                if (ads == null || ads.size() <= 0) {
                    Log.d("GROMORE_AD", "banner load success, but list is null");
                    return;
                } else {
                    Log.d("GROMORE_AD", "banner load success");
                    // A repeated successful load destroys the previous ad before replacing it, so
                    // at most one ad object is held.
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    // Only the first ad of the list is used; any others are neither shown nor
                    // destroyed here.
                    mBannerAd = ads.get(0);
                    showBannerAd();
                }
                // The listener hears of the load only after showBannerAd has already put the view
                // into the container.
                if (listener != null) {
                    listener.onNativeExpressAdLoad();
                }
                trackEvent("$AdLoad", mBannerAd);
            }
        };

        mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("GROMORE_AD", "banner clicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
                trackEvent("$AdClick", mBannerAd);
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("GROMORE_AD", "banner showed");
                if (listener != null) {
                    listener.onAdShow();
                }
                trackEvent("$AdShow", mBannerAd);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (listener != null) {
                    listener.onRenderFail();
                }
                // Render failures are reported with the code ID from adSlot plus the SDK's code
                // and message, and no trackEvent call is made for them.
                com.ixvavik.module.gravity.helper.GravityEngineHelper.trackAdLoadFail(
                        "gromore",
                        adSlot.getCodeId(),
                        locationId,
                        "banner",
                        "unknown",
                        code,
                        msg
                );
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (listener != null) {
                    listener.onRenderSuccess();
                }
            }
        };

        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (mBannerContainer != null) {
                    // Closing through dislike only empties the container; mBannerAd is still held
                    // until destoryAd or the next successful load destroys it.
                    mBannerContainer.removeAllViews();
                }
                Log.d("GROMORE_AD", "banner closed");
                if (listener != null) {
                    listener.onSelected();
                }

            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onShow();
                }
                // $AdShow is tracked only from onAdShow.
            }


        };
    }

    /**
     * If the container is null or the SDK returns no view, the callbacks are still attached but
     * nothing is displayed.
     */
    private void showBannerAd() {
        if (mBannerAd != null) {//设置广告互动监听回调
            mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
            //设置dislike回调
            mBannerAd.setDislikeCallback(activity, mDislikeCallback);
            mBannerAd.uploadDislikeEvent("mediation_dislike_event");
            //获取广告view
            View bannerView = mBannerAd.getExpressAdView();
            //将广告view添加到container中并展示
            if (bannerView != null && mBannerContainer != null) {
                // Removing existing children first keeps a single banner in the container when a
                // later load replaces the ad.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(bannerView);
            }
        } else {
            Log.d("GROMORE_AD", "请先加载广告或等待广告加载完毕后再展示广告");
        }
    }

    /**
     * Skips tracking when there is no ad or the ad exposes no mediation manager; otherwise
     * delegates to BaseAdManager.trackEvent with this banner's slot, location and the fixed type
     * banner.
     */
    private void trackEvent(String eventName, TTNativeExpressAd mTTNativeExpressAd) {
        if (mTTNativeExpressAd == null) {
            return;
        }
        MediationNativeManager mediationNativeManager = mTTNativeExpressAd.getMediationManager();
        if (mediationNativeManager != null) {
            trackEvent(eventName, mediationNativeManager, adSlot, locationId, "banner");
        }
    }


    //销毁广告
    @Override
    public void destoryAd() {
        Log.d("GROMORE_AD", "======================BannerAd Destory======================");
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        // A repeated call finds mBannerAd null and only repeats the unregister; when
        // AdLifecycleRegistry itself triggers this call, the registries no longer hold this
        // manager, so unregister removes nothing.
        AdLifecycleRegistry.unregister(this);
    }


    /**
     * Delegates with the fixed code ID YOUR_BANNER_CODE_ID; the four-argument overload sets
     * locationId again to the same value.
     */
    public void loadBannerAd(Activity activity, FrameLayout bannerContainer, String locationId) {
        this.locationId = locationId;
        loadBannerAd(activity, bannerContainer, "YOUR_BANNER_CODE_ID", locationId);
    }


    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Registration happens before the request, so the manager is tracked even when mTTAdNative is
     * null and no request is made; each call rebuilds adSlot and all three listeners, replacing
     * those from an earlier call.
     */
    public void loadBannerAd(final Activity activity, FrameLayout bannerContainer, String codeId, String locationId) {
        this.locationId = locationId;
        if (activity != null) {
            AdLifecycleRegistry.register(activity, this);
        } else {
            AdLifecycleRegistry.register(this);
        }
        this.activity = activity;
        this.mBannerContainer = bannerContainer;
        //创建广告请求参数AdSlot
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId == null ? "YOUR_BANNER_CODE_ID" : codeId) //未传入代码位ID时使用默认代码位ID
                //设置期望的模板广告尺寸
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(activity) - UIUtils.dp2px(activity, 30.f), UIUtils.dp2px(activity, 180.f))
                .build();
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);

        // Listeners are created before the request so mBannerListener is non-null when handed to
        // loadBannerExpressAd.
        initListeners();
        //请求banner广告
        if (mTTAdNative != null) {
            mTTAdNative.loadBannerExpressAd(adSlot, mBannerListener);
        }


    }

}
