/*
 * A FrameLayout that wraps a BGABanner carousel of feed ads for one location. The location comes
 * from an XML attribute or setLocation(). When the view is attached to an Activity, it posts
 * autoLoadAd, which works out VIP status from a stored end time and calls loadAd. loadAd checks
 * the location, the strategy permission and the ad id through AdStrategyManager, builds an AdSlot
 * and requests feed ads. handleFeedAd renders each non-null ad and counts every outcome. When the
 * count reaches the number of returned ads, updateBannerData gives the rendered ads to the banner,
 * shows the view and tracks a load event.
 */
package com.ixvavik.ad.gromore.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.ixvavik.ad.gromore.R;
import com.ixvavik.ad.gromore.manager.AdLifecycleRegistry;
import com.ixvavik.ad.gromore.manager.AdStrategyManager;
import com.ixvavik.ad.gromore.manager.BaseAdManager;
import com.ixvavik.ad.gromore.manager.DestroyableAdManager;
import com.ixvavik.ad.gromore.manager.TTAdManagerHolder;
import com.ixvavik.ad.gromore.utils.UIUtils;
import com.ixvavik.module.gravity.helper.GravityEngineHelper;
import com.galtatec.baseutils.utils.SecurePrefs;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed 信息流广告轮播图组件
 *
 * 功能特性：
 * - 使用 BGABanner 展示广告
 * - 广告加载成功后自动填充数据
 *
 * 使用方式：
 * 1. 在布局 XML 中添加本组件并设置 adLocation 属性，或调用 setLocation()
 * 2. 在 Java 代码中调用：feedAdBannerView.loadAd(activity, isVip)
 *
 */
public class FeedAdBannerView extends FrameLayout implements DestroyableAdManager {
    private static final String TAG = "FeedAdBannerView";

    /**
     * Created once in init and never replaced; getBanner hands it out for outside carousel
     * control.
     */
    private BGABanner mBanner;
    /**
     * Holds only ads whose express render succeeded; cleared at each successful load and passed to
     * the banner as its data.
     */
    private List<TTFeedAd> mAdList = new ArrayList<>();
    /**
     * Kept after loadAd because the render-failure, event-tracking and load-tracking code reads
     * its code id.
     */
    private AdSlot mAdSlot;
    /**
     * Set both by loadAd and by onAttachedToWindow; autoLoadAd returns early while it is null.
     */
    private Activity mActivity;
    private OnFeedAdStatusListener mStatusListener;
    /** 广告位标识，由业务层传入，用于策略与埋点。 */
    private String mLocation;
    /** 是否在无广告时自动隐藏视图。 */
    private boolean mAutoHideWhenNoAd = true;

    /**
     * Feed 广告状态回调接口
     */
    public interface OnFeedAdStatusListener {
        /**
         * 广告加载成功
         */
        void onAdLoaded();

        /**
         * 广告加载失败
         *
         * @param code 错误码
         * @param message 错误信息
         */
        void onLoadFailed(int code, String message);

        /**
         * 广告展示
         */
        void onAdShown();

        /**
         * 广告点击
         */
        void onAdClick();

        /**
         * 禁止展示广告
         */
        void onAdNotAllowed();
    }

    public FeedAdBannerView(@NonNull Context context) {
        this(context, null);
    }

    public FeedAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so init runs once per instance whichever constructor
     * is used.
     */
    public FeedAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化 Banner
     */
    private void init(Context context, AttributeSet attrs) {
        // 读取XML自定义属性
        if (attrs != null) {
            // If the attribute is absent, autoHide defaults to true, matching the field
            // initializer.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FeedAdBannerView);
            mLocation = a.getString(R.styleable.FeedAdBannerView_adLocation);
            mAutoHideWhenNoAd = a.getBoolean(R.styleable.FeedAdBannerView_autoHide, true);
            a.recycle();
        }

        // 创建 Banner 实例
        mBanner = new BGABanner(context, attrs);
        // The banner fills this view and is built from the same attrs as this view.
        LayoutParams bannerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mBanner, bannerParams);

        // 设置适配器（只需设置一次，后续通过 setData 更新数据）
        mBanner.setAdapter(new BGABanner.Adapter<FrameLayout, TTFeedAd>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout frameLayout,
                                       TTFeedAd model, int position) {
                // Null models or frames are skipped, and the item is left as it is.
                if (model == null) return;
                if (frameLayout == null) return;

                View adView = model.getAdView();
                if (adView != null) {
                    // A View can have only one parent, and the same ad view may be filled into
                    // another item frame, so it is detached first; otherwise addView would throw
                    // IllegalStateException.
                    UIUtils.removeFromParent(adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView,
                            new LayoutParams(LayoutParams.MATCH_PARENT,
                                    LayoutParams.MATCH_PARENT));
                }
            }
        });

        // 初始隐藏（默认自动隐藏）
        if (mAutoHideWhenNoAd) {
            // The view stays hidden until updateBannerData makes it visible.
            setVisibility(View.GONE);
        }
        // Registered at construction, so the registry holds every instance that is created, loaded
        // or not.
        AdLifecycleRegistry.register(this);
    }

    /**
     * 加载信息流广告
     *
     * @param activity Activity 实例
     * @param isVip VIP状态，用于策略校验
     */
    public void loadAd(@NonNull Activity activity, boolean isVip) {
        mActivity = activity;

        // A missing location reports code -1 and leaves visibility unchanged.
        if (TextUtils.isEmpty(mLocation)) {
            KLog.e(TAG, "广告位置标识(location)未设置，无法加载广告");
            if (mStatusListener != null) {
                mStatusListener.onLoadFailed(-1, "广告位置标识未设置");
            }
            return;
        }

        AdStrategyManager strategyMgr = AdStrategyManager.get(activity);
        if (!strategyMgr.canShowFeed(mLocation, isVip)) {
            KLog.d(TAG, "策略校验失败，不展示广告: location=" + mLocation);
            if (mAutoHideWhenNoAd) {
                setVisibility(View.GONE);
            }
            if (mStatusListener != null) {
                mStatusListener.onAdNotAllowed();
            }
            return;
        }

        // The strategy supplies both the code id and how many ads to request in one call.
        String adId = strategyMgr.getFeedAdId(mLocation);
        int adCount = strategyMgr.getFeedAdCount(mLocation);
        if (TextUtils.isEmpty(adId)) {
            KLog.e(TAG, "未找到广告位ID: location=" + mLocation);
            if (mAutoHideWhenNoAd) {
                setVisibility(View.GONE);
            }
            if (mStatusListener != null) {
                mStatusListener.onLoadFailed(-1, "未找到广告位ID");
            }
            return;
        }

        // 构建 AdSlot
        mAdSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setImageAcceptedSize(
                        UIUtils.getScreenWidthInPx(activity) - UIUtils.dp2px(activity, 32),
                        UIUtils.dp2px(activity, 180))
                .setAdCount(adCount)
                .build();

        // 从 CSJAdSDK 获取 AdNative 并加载广告
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(activity);
            // When createAdNative returns null, nothing is reported and visibility is unchanged.
            if (ttAdNative != null) {
                ttAdNative.loadFeedAd(mAdSlot, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        KLog.e(TAG, "广告加载失败: code=" + code + ", msg=" + message);
                        // Load failures are tracked with the slot's code id before the view hides.
                        GravityEngineHelper.trackAdLoadFail("gromore", mAdSlot.getCodeId(), mLocation, "native", "unknown", code, message);

                        if (mAutoHideWhenNoAd) {
                            setVisibility(View.GONE);
                        }
                        if (mStatusListener != null) {
                            mStatusListener.onLoadFailed(code, message);
                        }
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> adList) {
                        // An empty result reports failure but does not change visibility.
                        if (adList == null || adList.isEmpty()) {
                            KLog.e(TAG, "广告列表为空");
                            if (mStatusListener != null) {
                                mStatusListener.onLoadFailed(-1, "广告列表为空");
                            }
                            return;
                        }
                        KLog.d(TAG, "广告加载成功，数量: " + adList.size());
                        // onAdLoaded fires when ads arrive, before rendering, so the banner can
                        // still end up empty if every render fails.
                        if (mStatusListener != null) {
                            mStatusListener.onAdLoaded();
                        }

                        // Clearing here drops ads from an earlier load before the new renders add
                        // theirs.
                        mAdList.clear();
                        // 使用计数器，确保所有广告都渲染完成后再更新
                        final int totalAds = adList.size();
                        // A one-element array lets the anonymous Runnable change the count while
                        // the captured reference stays final.
                        final int[] renderedCount = {0};

                        for (final TTFeedAd ad : adList) {
                            if (ad == null) continue;

                            // 使用封装的方法处理广告
                            handleFeedAd(ad, strategyMgr, new Runnable() {
                                @Override
                                public void run() {
                                    // Example: with 3 ads where the second fails to render, the
                                    // calls raise the count to 1, 2 and 3, and the third call
                                    // updates the banner with 2 ads.
                                    renderedCount[0]++;
                                    // 当所有广告都渲染完成后，更新Banner
                                    if (renderedCount[0] >= totalAds) {
                                        updateBannerData();
                                    }
                                }
                            });
                        }
                    }
                });
            }

    }

    /**
     * onRenderCallback runs once for each render success or failure, and at once for ads that are
     * not express. This keeps the caller's count moving even when an ad cannot be shown.
     */
    private void handleFeedAd(final TTFeedAd ad, final AdStrategyManager strategyMgr, final Runnable onRenderCallback) {
        // 处理渲染广告
        final MediationNativeManager mediationManager = ad.getMediationManager();
        if (mediationManager != null && mediationManager.isExpress()) {
            // 渲染广告
            ad.setExpressRenderListener(new MediationExpressRenderListener() {
                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                    KLog.d(TAG, "广告渲染成功");

                    // The ad is added before the callback runs, so the update triggered by the
                    // last callback already sees it.
                    mAdList.add(ad);

                    // 渲染成功后触发回调，标记该广告已处理完成
                    if (onRenderCallback != null) {
                        onRenderCallback.run();
                    }
                }

                @Override
                public void onRenderFail(View view, String message, int code) {
                    KLog.e(TAG, "广告渲染失败: code=" + code + ", msg=" + message);

                    // The ad is not added to mAdList, so it never reaches the banner, but it still
                    // counts toward completion.
                    GravityEngineHelper.trackAdLoadFail("gromore", mAdSlot.getCodeId(), mLocation, "native", "unknown", code, message);
                    // 渲染失败也触发回调，确保计数器正确递增
                    if (onRenderCallback != null) {
                        onRenderCallback.run();
                    }
                }

                @Override
                public void onAdClick() {
                    KLog.d(TAG, "广告点击");

                    // Clicks are tracked and then forwarded to the status listener.
                    trackAdEvent("$AdClick", ad);

                    if (mStatusListener != null) {
                        mStatusListener.onAdClick();
                    }
                }

                @Override
                public void onAdShow() {
                    KLog.d(TAG, "广告展示");

                    // Each show is tracked and counted by the strategy for this location, which
                    // canShowFeed can then consult.
                    trackAdEvent("$AdShow", ad);

                    // 广告展示计数
                    strategyMgr.onFeedShown(mLocation);

                    if (mStatusListener != null) {
                        mStatusListener.onAdShown();
                    }
                }
            });
            // render is called after the listener is set, so its success or failure result reaches
            // the counter.
            ad.render();
        } else {
            // Ads that are not express never enter mAdList, so they are never displayed.
            KLog.w(TAG, "不支持自渲染广告");
            // 自渲染广告也要触发回调，确保计数器正确递增
            if (onRenderCallback != null) {
                onRenderCallback.run();
            }
        }
    }

    private void trackAdEvent(String eventName, TTFeedAd ad) {
        // Tracking is skipped when the ad has no mediation manager.
        MediationNativeManager mediationManager = ad.getMediationManager();
        if (mediationManager != null) {
            BaseAdManager.trackEvent(eventName, mediationManager, mAdSlot, mLocation, "native");
        }
    }

    /**
     * 更新 Banner 数据
     * -只在有广告时显示
     */
    private void updateBannerData() {
        if (mBanner == null) return;

        // This branch is reached when every render failed or every ad was not express.
        if (mAdList.isEmpty()) {
            KLog.w(TAG, "广告列表为空，无法更新 Banner");
            if (mAutoHideWhenNoAd) {
                setVisibility(View.GONE);
            }
            return;
        }

        // The banner data is set with the item layout and no tips, and the view is then made
        // visible whatever the autoHide setting.
        try {
            // 调用 Banner 的正式方法加载数据
            mBanner.setData(R.layout.item_feed_ad_banner, mAdList, null);

            // Banner 更新完成后，确保 View 可见
            setVisibility(View.VISIBLE);

            // One load event is tracked per update, using the showing eCPM of the first rendered
            // ad.
            TTFeedAd ttFeedAd = mAdList.get(0);
            MediationNativeManager mediationManager = ttFeedAd.getMediationManager();
            if (mediationManager != null ) {
                MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                if (showEcpm != null) {
                    // price stays 0 when the eCPM is null or empty; otherwise it is the eCPM
                    // divided by 100, so "1500" gives 15.0.
                    float price = 0;
                    if (showEcpm.getEcpm() != null && !showEcpm.getEcpm().isEmpty()) {
                        // A non-numeric eCPM throws NumberFormatException, which is caught below
                        // after the banner has already been filled.
                        double realPrice = Double.parseDouble(showEcpm.getEcpm());
                        price = (float) (realPrice / 100.0);
                    }
                    GravityEngineHelper.trackAdEvent("$AdLoad", "gromore", mAdSlot.getCodeId(), mLocation, showEcpm.getRitType(), showEcpm.getSdkName(), price);
                }
            }

            KLog.d(TAG, "Banner已更新，广告数量: " + mAdList.size());
        } catch (Exception e) {
            // Any failure in filling or tracking is logged and swallowed, so the view may already
            // be visible.
            KLog.e(TAG, "更新 Banner 失败: " + e.getMessage(), e);
        }
    }

    /**
     * 获取 BGABanner 实例
     * 用于外部控制轮播行为（如开始/暂停）
     *
     * @return BGABanner 实例
     */
    public BGABanner getBanner() {
        return mBanner;
    }

    /**
     * 重写 onAttachedToWindow，在组件加载时自动加载广告
     */
    @Override
    protected void onAttachedToWindow() {
        // Auto-loading happens only when the view's context is an Activity, and each attach queues
        // another load.
        super.onAttachedToWindow();

        Context context = getContext();
        if (context instanceof Activity) {
            mActivity = (Activity) context;

            // 通过 post 延迟加载广告
            post(() -> autoLoadAd());
        }
    }

    /**
     * 自动加载广告
     * 在 onAttachedToWindow 时调用，根据本地保存的 VIP 到期时间判断 VIP 状态
     */
    private void autoLoadAd() {
        // Without a location, nothing is reported, unlike a direct loadAd call.
        if (mActivity == null || TextUtils.isEmpty(mLocation)) {
            return;
        }

        // VIP 到期时间（秒）晚于当前时间即视为 VIP
        long vipEndTime = (Long) SecurePrefs.getData(mActivity,"vipendtime", 0L);
        // The stored end time is in seconds and is compared with the current time in seconds; for
        // example, an end of 100 with a current time of 99 counts as VIP, and the default 0 never
        // does.
        boolean isVip = vipEndTime > System.currentTimeMillis() / 1000;
        loadAd(mActivity,isVip);
    }

    public void setOnFeedAdStatusListener(OnFeedAdStatusListener listener) {
        this.mStatusListener = listener;
    }

    public void setAutoHideWhenNoAd(boolean autoHideWhenNoAd) {
        // This affects only later visibility changes; the hide done in init has already happened.
        this.mAutoHideWhenNoAd = autoHideWhenNoAd;
    }

    public void setLocation(@NonNull String location) {
        // This must be called before attachment or loadAd, since both read the location.
        this.mLocation = location;
    }

    @Override
    public void destoryAd() {}

    public void destroy() {

    }
}
