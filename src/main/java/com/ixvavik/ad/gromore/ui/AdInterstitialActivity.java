/*
 * A short-lived page that loads and shows one interstitial ad, and closes when the ad is done
 * with. start() passes the ad code id and location id as extras. onCreate finishes at once if the
 * ad id is absent. Otherwise it builds an InterstitialAdManager, registers this page as its
 * listener and starts the load. The error, completion, close and skip callbacks each finish the
 * page, and onDestroy releases the manager's ad.
 */
package com.ixvavik.ad.gromore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavik.ad.gromore.manager.InterstitialAdManager;
import com.socks.library.KLog;

/**
 *
 *  广告中间页
 *
 *  - 在本页加载并展示广告
 *  - 播放完成/关闭/跳过/出错后结束页面
 *
 */
public class AdInterstitialActivity extends Activity implements
        InterstitialAdManager.InterstitialAdListener {

    /** 启动参数：广告 ID */
    public static final String EXTRA_AD_ID = "extra_ad_id";
    /** 启动参数：广告位标识 */
    public static final String EXTRA_LOCATION_ID = "extra_location_id";

    /**
     * Created only in onCreate after the ad id check passes, so it is still null when the page
     * finishes early.
     */
    private InterstitialAdManager adManager;

    /**
     * 启动中间页
     */
    public static void start(Activity activity, String rewardAdCodeId, String locationId) {
        // Starting from the caller's Activity context keeps the new page in the caller's task.
        Intent intent = new Intent(activity, AdInterstitialActivity.class);
        intent.putExtra(EXTRA_AD_ID, rewardAdCodeId);
        intent.putExtra(EXTRA_LOCATION_ID, locationId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("GROMORE_AD", "AdInterstitialActivity");
        String rewardAdCodeId = getIntent().getStringExtra(EXTRA_AD_ID);
        String locationId = getIntent().getStringExtra(EXTRA_LOCATION_ID);

        // Both a missing and an empty id end the page before any manager exists.
        if (rewardAdCodeId == null || rewardAdCodeId.isEmpty()) {
            KLog.d("GROMORE_AD", "AdInterstitialActivity 缺少 adId，结束");
            finish();
            return;
        }

        adManager = new InterstitialAdManager();
        // The listener is set before loading so that any callback the load fires reaches this
        // page.
        adManager.setInterstitialAdListener(this);
        adManager.loadAndShowAd(this, rewardAdCodeId, locationId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the early-finish path, where no manager was created.
        if (adManager != null) {
            adManager.destoryAd();
        }
    }

    @Override
    public void onError(int code, String message) {
        KLog.d("GROMORE_AD", "AdInterstitialActivity onError code=" + code + " msg=" + message);
        //出错时直接结束页面。
        finish();
    }

    /**
     * Show, cache, load and click events need no action, and the page stays open until a finishing
     * callback arrives.
     */
    @Override
    public void onAdShow() {

    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoAdLoad() {

    }

    @Override
    public void onVideoComplete() {
        //播放完成后结束中间页。
        finish();
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {
        // 广告关闭，结束中间页
        finish();
    }

    /**
     * Skipping ends the page, just as completion and closing do.
     */
    @Override
    public void onSkippedVideo() {
        finish();
    }

}
