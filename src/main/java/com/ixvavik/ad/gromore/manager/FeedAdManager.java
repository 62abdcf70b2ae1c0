/*
 * Loads feed ads from the ad SDK and puts them either into a single FrameLayout or into the
 * backing list of a RecyclerView adapter at computed positions. Each loadFeedAd overload stores
 * its target, registers the manager with AdLifecycleRegistry, builds the AdSlot, creates the
 * listeners and starts the request. onFeedAdLoad then takes the container path when mFeedContainer
 * is set; otherwise it inserts each ad through updateListView. Insert positions come from
 * calculateAdPosition, which combines mCurrentAdIndex (the count of ads already inserted) with the
 * first index and interval. Click, show and load events go through trackEvent and
 * GravityEngineHelper, and destoryAd releases every held ad and unregisters.
 */
package com.ixvavik.ad.gromore.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.ixvavik.ad.gromore.bean.HasTTFeedAd;
import com.ixvavik.ad.gromore.utils.UIUtils;
import com.ixvavik.module.gravity.helper.GravityEngineHelper;
import com.socks.library.KLog;

import java.util.List;

/**
 * Ad rows are elements of T themselves: an ad row is a fresh instance of the same class as the
 * list's first element, carrying a TTFeedAd, so T's concrete class needs a public no-argument
 * constructor.
 */
public class FeedAdManager<T extends HasTTFeedAd> extends BaseAdManager implements DestroyableAdManager {
    private final static int AD_COUNT = 3;
    private final static int LIST_ITEM_COUNT = 3;     // 列表每隔3个 item 插入一个广告
    private final static int LIST_AD_FIRST_INDEX = 10; // 广告第一个插入位置

    private FrameLayout mFeedContainer;
    RecyclerView.Adapter<?> mAdapter;
    private List<T> mData;
    private TTFeedAd mTTFeedAd;

    private TTNativeAd.AdInteractionListener mAdInteractionListener;
    private MediationExpressRenderListener mExpressAdInteractionListener;
    private TTAdNative.FeedAdListener mFeedAdListener;

    private Activity activity;

    private AdSlot adSlot;
    /**
     * Number of ads inserted into mData since the last load or reset; calculateAdPosition uses it
     * to space ads, and updateListView compares it with userAdCount.
     */
    private int mCurrentAdIndex = 0;
    private String locationId;
    /**
     * The initial -1 and 0 values mean unset, so firstIndex() and interval() fall back to
     * LIST_AD_FIRST_INDEX and LIST_ITEM_COUNT; the RecyclerView overload always replaces them with
     * clamped values, and a userAdCount of 0 disables the insert limit.
     */
    private int userFirstIndex = -1;  // 用户自定义的首次插入位置
    private int userInterval = 0;    // 用户自定义的插入间隔
    private int userAdCount = 0;     // 用户自定义的广告总数

    /**
     * Builds the callback objects; both loadFeedAd overloads call this before issuing the request,
     * because mFeedAdListener is handed to the SDK.
     */
    private void initListeners() {
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                KLog.e("GROMORE_AD", errMsg);
                // A load failure is only logged and reported; nothing is inserted or shown.
                GravityEngineHelper.trackAdLoadFail("gromore", adSlot.getCodeId(), locationId, "native", "unknown", errCode, errMsg);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    KLog.e("GROMORE_AD", "on FeedAdLoaded: ad is null!");
                    return;
                }

                // Container mode uses only the first returned ad and hands it to showFeedAd.
                if(mFeedContainer != null){
                    mTTFeedAd =  ads.get(0);
                    showFeedAd();
                    return;
                }
                // 遍历所有返回的广告
                for (final TTFeedAd ad : ads) {
                    if (ad == null) continue;

                    // Each list ad gets its own render listener, so clicks and shows are tracked
                    // against that specific ad rather than mTTFeedAd.
                    MediationNativeManager mediationManager = ad.getMediationManager();
                    // 检查是否为Express模板广告
                    if (mediationManager != null && mediationManager.isExpress()) {
                        // Express广告：设置渲染监听器，等待渲染成功后再处理
                        ad.setExpressRenderListener(new MediationExpressRenderListener() {
                            @Override
                            public void onAdClick() {
                                KLog.d("GROMORE_AD", "feed express click");
                                trackEvent("$AdClick", ad);
                            }

                            @Override
                            public void onAdShow() {
                                KLog.d("GROMORE_AD", "feed express show");
                                trackEvent("$AdShow", ad);
                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                KLog.d("GROMORE_AD", "feed express render fail, errCode: " + i + ", errMsg: " + s);
                                GravityEngineHelper.trackAdLoadFail("gromore", adSlot.getCodeId(), locationId, "native", "unknown", i, s);
                            }

                            @Override
                            public void onRenderSuccess(View view, float v, float v1, boolean hasMedia) {
                                KLog.d("GROMORE_AD", "feed express render success");
                                // 渲染成功后才加入列表
                                updateListView(ad);
                                // 上报广告加载成功事件
                                MediationNativeManager mediationManager = ad.getMediationManager();
                                if (mediationManager != null) {
                                    MediationAdEcpmInfo info = mediationManager.getShowEcpm();
                                    if (info != null) {
                                        // The ecpm string is divided by 100 before reporting, e.g.
                                        // "1500" becomes 15.0; a missing or empty value reports 0.
                                        float ecpmValue = 0.0f;
                                        String ecpmStr = info.getEcpm();
                                        if (ecpmStr != null && !ecpmStr.isEmpty()) {
                                            ecpmValue = (float) (Double.parseDouble(info.getEcpm()) / 100);
                                        }
                                        GravityEngineHelper.trackAdEvent("$AdLoad", "gromore", adSlot.getCodeId(), locationId, info.getRitType(), info.getSdkName(), ecpmValue);
                                    }
                                }
                            }
                        });
                        // 调用render方法触发渲染
                        ad.render();
                    } else {
                        // 非Express广告：直接加入列表
                        updateListView(ad);
                    }
                }
            }
        };
        // Render listener for container mode, attached in showFeedAd; its events are tracked
        // against mTTFeedAd, the single ad kept for the container.
        mExpressAdInteractionListener = new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                KLog.d("GROMORE_AD", "feed express click");
                trackEvent("$AdClick", mTTFeedAd);
            }

            @Override
            public void onAdShow() {
                KLog.d("GROMORE_AD", "feed express show");
                trackEvent("$AdShow", mTTFeedAd);
            }
            @Override
            public void onRenderFail(View view, String s, int i) {
                KLog.d("GROMORE_AD", "feed express render fail, errCode: " + i + ", errMsg: " + s);
            }
            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
                KLog.d("GROMORE_AD", "feed express render success");
                // destoryAd nulls mTTFeedAd, so a render that finishes after destruction adds
                // nothing.
                if (mTTFeedAd == null) return;
                View adView = mTTFeedAd.getAdView();
                // The view is detached from any earlier parent first, because Android refuses to
                // add a View that already has a parent; clearing the container keeps exactly one
                // ad in it.
                UIUtils.removeFromParent(adView);
                mFeedContainer.removeAllViews();
                mFeedContainer.addView(adView);

            }
        };

        // Plain and creative clicks both report $AdClick, and all events are attributed to
        // mTTFeedAd rather than to the ad argument.
        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                KLog.d("GROMORE_AD", "feed click");
                trackEvent("$AdClick",  mTTFeedAd);

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                KLog.d("GROMORE_AD", "feed creative click");
                trackEvent("$AdClick", mTTFeedAd);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                KLog.d("GROMORE_AD", "feed show");
                trackEvent("$AdShow", mTTFeedAd);
            }
        };
    }

    /**
     * Skips a null ad or one without a mediation manager, then hands off to BaseAdManager's
     * trackEvent with the ad type "native".
     */
    private void trackEvent(String action, TTFeedAd ttFeedAd) {
        if (ttFeedAd == null) {
            return;
        }
        MediationNativeManager mediationManager = ttFeedAd.getMediationManager();
        if (mediationManager != null) {
            trackEvent(action, mediationManager, adSlot, locationId, "native");
        }
    }

    /**
     * Inserts one ad row into mData and refreshes the adapter; each success increments
     * mCurrentAdIndex, so the next call targets the following slot. The insert is skipped with
     * only a log when the list is empty, the limit is reached, the slot lies at or past the end,
     * or the row cannot be created.
     */
    private void updateListView(TTFeedAd ttFeedAd) {
        if (mData == null || mData.isEmpty()) {
            KLog.e("GROMORE_AD", "mData is null or empty, cannot insert ad");
            return;
        }
        
        // 检查是否已达到用户设置的最大广告数量
        if (mCurrentAdIndex >= userAdCount && userAdCount > 0) {
            KLog.d("GROMORE_AD", "Reached user defined ad count limit: " + userAdCount);
            return;
        }

        // 计算目标插入位置
        int targetPosition = calculateAdPosition();
        // targetPosition 等于当前数据长度时不插入
        if (targetPosition < mData.size()) {
            try {
                T tAd = createAdItem(ttFeedAd);
                if (tAd != null) {
                    mData.add(targetPosition, tAd);
                    // 通知 Adapter 数据已变更
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mCurrentAdIndex++;
                    KLog.d("GROMORE_AD", "Ad inserted at position: " + targetPosition + ", total data size=" + mData.size());
                } else {
                    KLog.e("GROMORE_AD", "[FeedAd] createAdItem null");
                }
            } catch (Exception e) {
                KLog.e("GROMORE_AD", "[FeedAd] Error inserting ad: " + e.getMessage());
            }
        } else {
            // For example, firstIndex 10 with only 8 items gives a target of 8, which is rejected,
            // so a list that short receives no ad.
            KLog.w("GROMORE_AD", "[FeedAd] targetPosition exceed size target=" + targetPosition + " size=" + mData.size());
        }
    }

    // 计算广告位置
    private int calculateAdPosition() {
        // 使用用户设置的首次插入位置和间隔，如果未设置则使用默认值
        int firstIndex = firstIndex();
        // Each earlier ad occupies one slot, so ads are spaced interval+1 apart: with firstIndex
        // 10 and interval 3 they land at 10, 14 and 18, leaving three content items between them.
        // The result is capped at mData.size(), which updateListView treats as no room.
        int interval = interval();
        
        // 每插入一个广告，后续广告的索引需要调整
        if (mCurrentAdIndex == 0) {
            // 第一个广告直接在首次插入位置
            return Math.min(firstIndex, mData.size());
        } else {
            // 后续广告在前一个广告位置的基础上加上间隔+1（因为前面已经插入了广告）
            return Math.min(firstIndex + mCurrentAdIndex * (interval + 1), mData.size());
        }
    }

    /**
     * Creates the row by reflection on the runtime class of mData.get(0); any failure, including a
     * missing no-argument constructor, is logged and yields null.
     */
    private T createAdItem(TTFeedAd ttFeedAd) {
        try {
            // 创建一个新的T类型实例
            if (mData.isEmpty()) {
                return null; // 不能创建空列表中的实例类型
            }
            
            T ad = (T) mData.get(0).getClass().newInstance();
            ad.setTTFeedAd(ttFeedAd);
            // 若子类支持 setAdPlaceholder(boolean)，则标记为广告占位
            try {
                // setAdPlaceholder(boolean) is optional: a failed lookup or invocation is
                // swallowed, and the row is returned without the flag.
                java.lang.reflect.Method m = ad.getClass().getMethod("setAdPlaceholder", boolean.class);
                m.invoke(ad, true);
            } catch (Throwable ignored) {}
            return ad;
        } catch (Exception e) {
            KLog.e("GROMORE_AD", "Error creating ad item: " + e.getMessage());
            return null;
        }
    }

    /**
     * Only express ads are rendered here; the container is filled later, in
     * mExpressAdInteractionListener.onRenderSuccess.
     */
    private void showFeedAd() {
        if (mTTFeedAd == null) {
            KLog.i("GROMORE_AD", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        mTTFeedAd.uploadDislikeEvent("mediation_dislike_event");
        MediationNativeManager mediationManager = mTTFeedAd.getMediationManager();
        if (mediationManager != null && mediationManager.isExpress()) {
            //express 模板渲染监听
            mTTFeedAd.setExpressRenderListener(mExpressAdInteractionListener);
            mTTFeedAd.render();
        }
    }

    /**
     * 销毁广告并取消注册
     */
    @Override
    public void destoryAd() {
        KLog.d("GROMORE_AD", "======================FeedAd Destory======================" + (activity == null ? "null" : activity.getLocalClassName()) + " mgrHash=" + System.identityHashCode(this));
        // 销毁当前管理器持有的所有广告
        if (mData != null) {
            // Destroys the TTFeedAd of every row that carries one, then notifies the adapter; the
            // rows themselves stay in mData.
            for (T item : mData) {
                if (item.getTTFeedAd() != null) {
                    item.getTTFeedAd().destroy();
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        if (mTTFeedAd != null) {
            mTTFeedAd.destroy();
            mTTFeedAd = null;
        }
        // 取消注册广告生命周期监听
        AdLifecycleRegistry.unregister(this);
    }

    // 获取当前广告插入数量
    public int getCurrentAdCount() {
        return mCurrentAdIndex;
    }
    
    // 获取下一个广告插入位置
    public int getNextAdPosition() {
        // Recomputed from the current state without inserting anything, so it reflects
        // mCurrentAdIndex and the current size of mData.
        return calculateAdPosition();
    }
    

    // 加载信息流广告
    public void loadFeedAd(Activity activity, String codeId, FrameLayout mFeedContainer, String locationId) {
        // If the container passed in is null, loaded ads go to updateListView instead, which
        // returns early because this overload does not set mData.
        this.activity = activity;
        this.mFeedContainer = mFeedContainer;
        this.locationId = locationId;
        // 注册到广告生命周期管理
        if (activity != null) {
            AdLifecycleRegistry.register(activity, this);
        } else {
            AdLifecycleRegistry.register(this);
        }
        // A null codeId falls back to a fixed default code id; the RecyclerView overload does the
        // same.
        if(codeId == null){
            codeId = "103593432";
        }
        // 1. 构建广告请求参数
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(activity)-UIUtils.dp2px(activity,80), UIUtils.dp2px(activity,300))
                .setAdCount(1)  // 每次加载1条广告
                .build();

        // 2. 创建TTAdNative实例
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(activity);
        // The listeners must exist before mFeedAdListener is passed to loadFeedAd; if
        // createAdNative returns null, no request is made and no callback fires.
        initListeners();
        if (ttAdNative != null ) {
            ttAdNative.loadFeedAd(adSlot, mFeedAdListener); // 加载广告
        }
    }

    // 重置广告索引
    public void resetAdIndex() {
        // Only the counter is reset; ads already in mData stay, so later inserts restart at
        // firstIndex among them.
        mCurrentAdIndex = 0;
        KLog.d("GROMORE_AD", "Ad index reset to 0");
    }

    // 加载信息流广告-RecycleView
    public void loadFeedAd(Activity activity, RecyclerView.Adapter<?> adapter, List<T> data, 
                          String codeId, int firstIndex, int interval, int adCount,
                          String locationId) {
        this.activity = activity;
        this.mAdapter = adapter;
        this.mData = data;
        // Resetting here lets a reused manager start again at the first index for the new list.
        this.mCurrentAdIndex = 0; // 重置广告索引
        this.locationId = locationId;
        
        // 注册到广告生命周期管理
        if (activity != null) {
            AdLifecycleRegistry.register(activity, this);
        } else {
            AdLifecycleRegistry.register(this);
        }
        
        if(codeId == null){
            codeId = "103593432";
        }
        // 1. 构建广告请求参数
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(activity),  UIUtils.dp2px(activity,340))
                .setAdCount(Math.max(1, adCount))  // 使用传入的广告数量参数
                .build();

        // 保存用户自定义参数
        this.userFirstIndex = Math.max(0, firstIndex);
        this.userInterval = Math.max(1, interval);
        this.userAdCount = Math.max(1, adCount);
        
        // 2. 创建TTAdNative实例
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(activity);
        
        initListeners();
        if (ttAdNative != null ) {
            ttAdNative.loadFeedAd(adSlot, mFeedAdListener); // 加载广告
        }
    }

    /**
     * A negative value means unset; 0 is a valid first position.
     */
    private int firstIndex() {
        // 优先使用用户设置的首次插入位置
        return userFirstIndex >= 0 ? userFirstIndex : LIST_AD_FIRST_INDEX;
    }
    
    private int interval() {
        // 优先使用用户设置的插入间隔
        return userInterval > 0 ? userInterval : LIST_ITEM_COUNT;
    }
}
