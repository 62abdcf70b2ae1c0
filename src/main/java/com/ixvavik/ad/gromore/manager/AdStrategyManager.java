/*
 * Decides whether each ad placement may appear and drives its display, using an ad configuration
 * parsed with Gson from JSON held in SecurePrefs under the "ad_strategy" key. Each can-show check
 * runs the same chain: the global switch, a per-location entry with a non-empty ad ID, the entry's
 * own switch, the membership rule, a minimum gap since the last display and a per-day cap. Daily
 * caps and interstitial behavior counts live in a private SharedPreferences file, while
 * last-display times live in SecurePrefs, and the on...Shown methods advance them after a display.
 * Splash, interstitial and rewarded flows then pass ad IDs to their managers. Delayed or repeating
 * work is posted to main-thread Handlers.
 */
package com.ixvavik.ad.gromore.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvavik.ad.gromore.bean.AdStrategyBaseBean;
import com.ixvavik.ad.gromore.bean.AdStrategyBean;
import com.ixvavik.ad.gromore.dialog.RewardAdChooseDialog;
import com.galtatec.baseutils.utils.DimenUtils;
import com.galtatec.baseutils.utils.SecurePrefs;
import com.socks.library.KLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告策略管理器（单例）
 * 负责：
 * 1. 加载广告配置
 * 2. 根据位置/会员等级和广告策略(会员免广/非会员免广)判断是否可展示
 * 3. 维护每日上限计数
 * 4. 插屏广告展示间隔，行为触发频次，延时展示控制
 * 5. Banner广告自动刷新
 */
public class AdStrategyManager {
    /**
     * Location keys passed to the lookup methods below. A lookup finds an entry only when the key
     * equals that entry's location string exactly, so each constant must match the configuration.
     */
    public final static String REWARD_ANDROID_AI_IMAGE = "Reward_Android_AiImage";

    public final static String TAG_SPLASH_AD_SPLASH = "Splash_Android_splash";//闪屏

    public final static String TAG_FEED_AD_IDPHOTO = "Feed_Android_Idphoto";//证件照信息流
    public final static String TAG_FEED_AD_TEMP = "Feed_Android_Template";//模板信息流
    public final static String TAG_FEED_AD_PHOTO = "Feed_Android_Photo";//照片信息流
    public final static String TAG_FEED_AD_DIALOG = "Feed_Android_Dialog";//弹框内信息流
    public final static String TAG_FEED_AD_HISTORY = "Feed_Android_History";//历史信息流
    public final static String TAG_FEED_AD_COLLECTION = "Feed_Android_Collection";//收藏信息流

    public final static String TAG_BANNER_AD_PREVIEW = "Banner_Android_Preview";//预览bannner
    public final static String TAG_BANNER_AD_HOME = "Banner_Android_Home";//首页bannner
    public final static String TAG_BANNER_AD_MINE = "Banner_Android_Mine";//我的bannner

    public final static String TAG_REWARD_AD_AIVIDEO = "Reward_Android_AiVideo";//AI视频
    public final static String TAG_REWARD_AD_VIDEO_SAVE = "Reward_Android_VideoSave";//视频保存
    public final static String TAG_REWARD_AD_IMAGE_SAVE = "Reward_Android_ImageSave";//图片保存


    public final static String INTERSTITIAL_ANDROID_MINE = "Interstitial_Android_Mine";//我的插屏
    public final static String INTERSTITIAL_ANDROID_HISTORY = "Interstitial_Android_History";//历史插屏
    public final static String INTERSTITIAL_ANDROID_COLLECTION = "Interstitial_Android_Collection";//收藏插屏
    public final static String INTERSTITIAL_ANDROID_TEMPLATE = "Interstitial_Android_Template";//模板插屏
    public final static String INTERSTITIAL_ANDROID_AIBUILD = "Interstitial_Android_AIBuild";//AI制作插屏
    public final static String INTERSTITIAL_ANDROID_PHOTO = "Interstitial_Android_Photo";//照片插屏
    public final static String INTERSTITIAL_ANDROID_BILL = "Interstitial_Android_Bill";//订单页插屏

    public final static String INTERSTITIAL_ANDROID_REWARD_OVERLAY = "Interstitial_Android_Reward_Overlay";//激励广告穿插插屏

    public final static String INTERSTITIAL_ANDROID_VIDEO = "Interstitial_Android_Video";//视频页插屏

    public final static String INTERSTITIAL_ANDROID_HOME = "Interstitial_Android_Home";//首页


    public final static String TAG_INTERSITITIAL_AD_MAIN = "Interstitial_Android_Main";//首页第一个插屏
    public final static String TAG_INTERSITITIAL_AD_MAIN2 = "Interstitial_Android_Main2";//首页第二个插屏
    public final static String TAG_INTERSITITIAL_AD_CAMERA = "Interstitial_Android_Camera";//拍照页插屏

    /**
     * Asset read by loadStrategyFromAssets. The constructor and refreshStrategy read the JSON
     * stored under "ad_strategy" instead.
     */
    private static final String STRATEGY_ASSET_FILE = "ad_strategy.data";
    /**
     * Private SharedPreferences file that holds the per-ad daily counters and the per-location
     * behavior counters. Last-display timestamps are kept in SecurePrefs instead.
     */
    private static final String SP_NAME = "ad_strategy_stats";
    /**
     * Volatile so that the double-checked locking in get hands a fully built instance to other
     * threads.
     */
    private static volatile AdStrategyManager sInstance;
    /**
     * Application context, so the singleton keeps no Activity alive.
     */
    private final Context appContext;
    /**
     * Parsed configuration. It stays null until valid JSON is found. While it is null, isAdEnabled
     * is false, every can-show check answers false and the list getters return null.
     */
    private AdStrategyBean strategy;
    /**
     * Created lazily by checkAndShowInterAD and shared by its single-ID path and by
     * AdSequenceRunner. A newer call therefore replaces the listener of an older one.
     */
    InterstitialAdManager interstitialManager;

    // 插屏激活令牌：每次调用时记录，队列/延迟任务据此判断是否应终止
    private final Map<String, Long> interstitialActiveTokens = new ConcurrentHashMap<>();
    // 主线程 Handler：用于插屏延迟加载
    private final Handler interstitialMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Loads the configuration once from SecurePrefs. An empty value or a Gson parse failure leaves
     * strategy null instead of throwing.
     */
    private AdStrategyManager(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
        String strategyJson = (String) SecurePrefs.getData(appContext, "ad_strategy", "");
        KLog.i("AdStrategyManager", strategyJson);
        if (strategyJson != null && !strategyJson.isEmpty()) {
            try {
                strategy = new Gson().fromJson(strategyJson, AdStrategyBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance
     * whatever context they pass.
     */
    public static AdStrategyManager get(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (AdStrategyManager.class) {
                if (sInstance == null) {
                    sInstance = new AdStrategyManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 从assets加载策略文件（ad_strategy.data）
     */
    private void loadStrategyFromAssets() {
        try (InputStream is = appContext.getAssets().open(STRATEGY_ASSET_FILE);
             BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            JsonObject jsonObject = new JsonParser().parse(sb.toString()).getAsJsonObject();
            if (jsonObject.has("data")) {
                // toString on the JsonElement re-serializes the "data" subtree, so Gson can parse
                // it as a standalone configuration.
                String data = jsonObject.get("data").toString();
                strategy = new Gson().fromJson(data, AdStrategyBean.class);
            } else {
                strategy = new Gson().fromJson(sb.toString(), AdStrategyBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            strategy = null;
        }
    }

    /** 判断广告总开关是否开启 **/
    public boolean isAdEnabled() {
        return strategy != null && strategy.isShowAd();
    }

    /**
     * A limit of zero or below means no cap. Example: a limit of 3 with today's count at 3 returns
     * true, so the caller refuses a fourth display.
     */
    private boolean exceedDailyLimit(@NonNull AdStrategyBaseBean item) {
        int limit = item.getDailyLimit();
        if (limit <= 0) return false;
        return getTodayCount(keyFor(item)) >= limit;
    }

    /**
     * Counters are keyed by ad ID, not by location, so two locations sharing an ID share one daily
     * count. An empty ID falls back to the literal "unknown".
     */
    private String keyFor(@NonNull AdStrategyBaseBean item) {
        String id = item.getAdId();
        return "limit_" + (TextUtils.isEmpty(id) ? "unknown" : id);
    }

    /**
     * When the stored day stamp differs from today, the stored count belongs to an earlier day. In
     * that case 0 is returned without clearing anything; the reset happens in increaseDailyCount.
     */
    private int getTodayCount(@NonNull String key) {
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String today = today();
        String lastDate = sp.getString(key + "_date", "");
        if (!today.equals(lastDate)) return 0;
        return sp.getInt(key + "_count", 0);
    }

    /**
     * On a new day the count restarts from zero before incrementing, so the first display of a day
     * stores 1 together with today's stamp.
     */
    private void increaseDailyCount(@NonNull AdStrategyBaseBean item) {
        String key = keyFor(item);
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String today = today();
        String lastDate = sp.getString(key + "_date", "");
        int count = sp.getInt(key + "_count", 0);
        if (!today.equals(lastDate)) {
            count = 0;
            lastDate = today;
        }
        count += 1;
        sp.edit().putString(key + "_date", lastDate).putInt(key + "_count", count).apply();
    }

    /**
     * Day stamp in yyyyMMdd form, built from the device clock and default time zone, so counts
     * roll over at local midnight.
     */
    private String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /**
     * 间隔控制（按位置记录，满足间隔时更新上次展示时间）
     */
    private boolean isIntervalOk(@NonNull String location, int intervalSeconds) {
        long last = getLastShowTs(location);
        // A stored value of 0 means the location was never shown: the first call passes and starts
        // the clock.
        if (last <= 0) {
            setLastShowTs(location, System.currentTimeMillis());
            return true;
        }
        long diff = (System.currentTimeMillis() - last) / 1000;
        if (diff >= intervalSeconds) {
            setLastShowTs(location, System.currentTimeMillis());
        }
        KLog.d("AdManager", location + ":广告展示间隔:" + diff);
        return diff >= intervalSeconds;
    }

    /**
     * 间隔控制（按广告id记录）
     */
    private boolean isIntervalOk(@NonNull AdStrategyBaseBean item, int intervalSeconds) {
        long last = getLastShowTsFor(item);
        if (last <= 0) {
            // For reward entries the first check records nothing, so the clock starts only when
            // onRewardShown runs. Other entry types start it here.
            if(!(item instanceof AdStrategyBean.RewardAdStrategyBean)){
                setLastShowTsFor(item, System.currentTimeMillis());
            }
            return true;
        }
        // Example: with interval 60 and the last rewarded display 45 s ago this gives false. At 60
        // s or more it gives true.
        long diff = (System.currentTimeMillis() - last) / 1000;
        KLog.d("AdManager","激励广告展示间隔:"+diff);
        return diff >= intervalSeconds;
    }

    /**
     * 检查会员状态-是否可显示banner
     * @param location 埋点板块位置
     * @param isVip 当前是否为VIP
     * @return 是否显示
     */
    public boolean canShowBanner(@NonNull String location, boolean isVip) {
        if(!isAdEnabled()){
            return false;
        }
        AdStrategyBaseBean item = getBannerStrategy(location);
        if (item == null) return false;
        if (TextUtils.isEmpty(item.getAdId())) return false;
        if (!item.isAdStatus()) return false;
        int s = item.getStrategy();
        if (s == 1 && isVip) return false;
        if (s == 2 && !isVip) return false;
        int interval = Math.max(0, item.getDisplayInterval());
        if (interval > 0 && !isIntervalOk(item.location, interval)) return false;
        return !exceedDailyLimit(item);
    }

    /**
     * 统计Banner当日展示次数+1
     */
    public void onBannerShown(@NonNull String location) {
        AdStrategyBaseBean item = getBannerStrategy(location);
        if (item == null) return;
        increaseDailyCount(item);
    }

    /**
     * 检查会员状态-是否可显示信息流
     */
    public boolean canShowFeed(@NonNull String location, boolean isVip) {
        if(!isAdEnabled()){
            return false;
        }
        AdStrategyBaseBean item = getFeedStrategy(location);
        if (item == null) return false;
        if (TextUtils.isEmpty(item.getAdId())) return false;
        if (!item.isAdStatus()) return false;
        int s = item.getStrategy();
        if (s == 1 && isVip) return false;
        if (s == 2 && !isVip) return false;
        int interval = Math.max(0, item.getDisplayInterval());
        if (interval > 0 && !isIntervalOk(item.location, interval)) return false;
        return !exceedDailyLimit(item);
    }

    /**
     * 统计信息流当日展示次数+1（每实际插入1个时调用）
     */
    public void onFeedShown(@NonNull String location) {
        AdStrategyBaseBean item = getFeedStrategy(location);
        if (item == null) return;
        increaseDailyCount(item);
    }

    /**
     * 检查是否可显示插屏
     */
    public boolean canShowInterstitial(@NonNull String location, boolean isVip) {
        if(!isAdEnabled()){
            return false;
        }

        AdStrategyBaseBean item = getInterstitialStrategy(location);
        if (item == null) return false;
        if (TextUtils.isEmpty(item.getAdId())) return false;
        if (!item.isAdStatus()) return false;
        int s = item.getStrategy();
        if (s == 1 && isVip) return false;
        if (s == 2 && !isVip) return false;
        if (exceedDailyLimit(item)) return false;
        int interval = Math.max(0, item.getDisplayInterval());
        return interval <= 0 || isIntervalOk(location, interval);
    }

    /**
     * 记录插屏行为并判断是否达到触发频次（例如每3次行为触发一次）。
     *
     * @return true 表示应当尝试展示（满足频次）
     */
    public boolean onInterstitialBehavior(@NonNull String location) {
        int freq = getInterstitialFrequency(location);
        if (freq <= 0) return false;
        int count = getBehaviorCount(location) + 1;
        setBehaviorCount(location, count);
        return count >= freq;
    }

    /**
     * 插屏成功展示后，设置上次展示时间，计数清零
     */
    public void onInterstitialShown(@NonNull String location) {
        setLastShowTs(location, System.currentTimeMillis());
        setBehaviorCount(location, 0);
        AdStrategyBaseBean item = getInterstitialStrategy(location);
        if (item != null) increaseDailyCount(item);
    }

    /**
     * 尝试安排一次插屏展示：
     * - 若不可展示或未达到触发频次，返回null
     * - 否则返回一个可取消的 Handler 任务，在延迟后执行传入的 show 动作
     *
     * @param location 位置标识
     * @param isVip    是否VIP
     * @param show     真正的展示动作（例如调用第三方插屏SDK）
     * @return 可取消的句柄；若不展示则为null
     */
    @Nullable
    public DelayedShowHandle tryScheduleInterstitial(@NonNull String location, boolean isVip, @NonNull Runnable show) {
        if (!canShowInterstitial(location, isVip)) return null;
        if (!onInterstitialBehavior(location)) return null;
        int delay = getInterstitialDelay(location);
        // A negative delay is clamped to 0, which still posts show for a later main-loop pass
        // instead of running it inline.
        DelayedShowHandle h = new DelayedShowHandle(show, Math.max(0, delay));
        h.start();
        return h;
    }

    /**
     * 自动刷新Banner调度器（按会员/时间/每日上限条件控制）。
     *
     * @param location     位置标识
     * @param isVip        是否VIP
     * @param doRefresh    刷新动作（建议内部已调用canShow判断）
     * @return 可停止的句柄；若不可展示或配置不合法返回null
     */
    @Nullable
    public AutoRefreshHandle startBannerAutoRefresh(@NonNull String location, boolean isVip, @NonNull Runnable doRefresh) {
        if (!canShowBanner(location, isVip)) return null;
        int interval = getBannerRefreshInterval(location);
        if (interval <= 0) return null;
        AutoRefreshHandle h = new AutoRefreshHandle(this, location, isVip, doRefresh, interval);
        h.start();
        return h;
    }

    /**
     * 检查会员状态-是否可显示激励广告
     *
     * @param location 位置标识
     * @param isVip    是否VIP
     */
    public boolean canShowReward(@NonNull String location, boolean isVip) {
        // 应用总开关
        if(!isAdEnabled()){
            return false;
        }

        // The interval here is keyed by the ad ID and the check does not refresh it, so the gap is
        // measured from the last onRewardShown.
        AdStrategyBaseBean item = getRewardStrategy(location);
        if (item == null) return false;
        if (TextUtils.isEmpty(item.getAdId())) return false;
        // 广告开关
        if (!item.isAdStatus()) return false;
        // strategy：1会员免广，2非会员免广
        int strategy = item.getStrategy();
        if (strategy == 1 && isVip) return false;
        if (strategy == 2 && !isVip) return false;
        // DisplayInterval
        int interval = Math.max(0, item.getDisplayInterval());
        if (interval > 0 && !isIntervalOk(item, interval)) return false;//每一个都单独记录
        // Limit
        if (exceedDailyLimit(item)) return false;
        return true;
    }

    /**
     * Records both the per-ID display time that canShowReward measures gaps from and the daily
     * count. playRewardSeries calls it once per verified view, so a series of three views adds 3.
     */
    public void onRewardShown(@NonNull String location) {
        AdStrategyBaseBean item = getRewardStrategy(location);
        if (item == null) return;
        setLastShowTsFor(item, System.currentTimeMillis());
        increaseDailyCount(item);
    }

    /**
     * 检查会员状态-是否可显示闪屏广告
     *
     * @param isVip 当前是否为VIP
     */
    public boolean canShowSplash(boolean isVip) {
        // 应用总开关
        if(!isAdEnabled()){
            return false;
        }
        AdStrategyBaseBean item = getSplashStrategy();
        if (item == null) return false;
        // 广告开关
        if (!item.isAdStatus()) return false;
        if (TextUtils.isEmpty(item.getAdId())) return false;
        // strategy：1会员免广，2非会员免广
        int strategy = item.getStrategy();
        if (strategy == 1 && isVip) return false;
        if (strategy == 2 && !isVip) return false;
        // Limit
        if (exceedDailyLimit(item)) return false;
        // DisplayInterval
        int interval = Math.max(0, item.getDisplayInterval());
        return interval <= 0 || isIntervalOk(item.location, interval);
    }

    public @Nullable List<AdStrategyBean.SplashAdStrategyBean> getSplash2Strategy() {
        return (strategy == null ? null : strategy.getSplash2());
    }

    /**
     * 本次闪屏展示
     */
    public void onSplashShown() {
        AdStrategyBean.SplashAdStrategyBean item = getSplashStrategy();
        if (item == null) return;
        increaseDailyCount(item);
    }

    /**
     * 检查然后展示闪屏
     *
     * @param isVip    是否是vip
     */
    public void checkAndShowSplash(Activity activity, boolean isVip, @NonNull ViewGroup container, @Nullable SplashAdManager.SplashListener listener) {
        // Clearing first keeps views from an earlier call from counting as live children.
        container.removeAllViews();
        if(!isAdEnabled()){
            if(listener!=null){listener.onNull();}
            return;
        }
        List<AdStrategyBean.SplashAdStrategyBean> allSpash = getSplash2Strategy();
        List<AdStrategyBean.SplashAdStrategyBean> splashTask = new ArrayList<>();
        // Runs the same filter chain as canShowSplash for each entry. A null list, or no surviving
        // entries, reports onNull and loads nothing.
        for (int i = 0; allSpash != null && i < allSpash.size(); i++) {
            AdStrategyBean.SplashAdStrategyBean item=allSpash.get(i);
            if(item==null){continue;}
            if (!item.isAdStatus()) {continue;}
            if (TextUtils.isEmpty(item.getAdId())) {continue;}
            // strategy：1会员免广，2非会员免广
            int strategy = item.getStrategy();
            if (strategy == 1 && isVip) {continue;}
            if (strategy == 2 && !isVip) {continue;}
            if (exceedDailyLimit(item)) {continue;}
            int interval = Math.max(0, item.getDisplayInterval());
            // A passing interval check writes the location stamp now, before the ad loads.
            if (interval > 0&&!isIntervalOk(item.getLocation(), interval)) {continue;}
            splashTask.add(item);
            KLog.d("============================splashTask.size:"+splashTask.size());
        }
        if(splashTask.isEmpty()){
            if(listener!=null){listener.onNull();}
            return;
        }

        for(AdStrategyBean.SplashAdStrategyBean item: splashTask){
            FrameLayout bannerLayout = new FrameLayout(activity);
            container.addView(bannerLayout);

            SplashAdManager splashAdManager = new SplashAdManager();
            splashAdManager.setSplashListener(new SplashAdManager.SplashListener() {
                @Override
                public void onShow() {
                    KLog.d("============================splashTask-onShow-count:"+container.getChildCount());
                    if(container.getChildCount()>0){
                        if(listener!=null){listener.onShow();}
                    }
                }

                @Override
                public void onClose(int type) {
                    container.removeView(bannerLayout);
                    KLog.d("============================splashTask-onClose:"+container.getChildCount());
                    if(container.getChildCount()==0){
                        if(listener!=null){listener.onClose(type);}
                    }
                }

                @Override
                public void onClick() {
                    if(listener!=null){listener.onClick();}
                }

                @Override
                public void onError(int errorCode, String message) {
                    container.removeView(bannerLayout);
                    KLog.d("============================splashTask-onError:"+message);
                    if(listener!=null){listener.onError(errorCode,message);}
                }

                @Override
                public void onNull() {

                }
            });

            // Each entry's load is delayed by its interstitialDelay field in seconds; for example,
            // 2 gives a 2000 ms post.
            int interval = Math.max(0, item.getInterstitialDelay());
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> splashAdManager.loadAndShowSplashAd(activity,item.getAdId(), bannerLayout), interval * 1000L);
        }
    }

    /**
     * 检查会员状态-是否可显示插屏广告
     *
     * @param location 位置标识
     * @param isVip    是否VIP
     * @param listener    广告监听
     */
    public boolean checkAndShowInterAD(Activity activity, @NonNull String location, boolean isVip, @Nullable InterstitialAdManager.InterstitialAdListener listener) {
        if(interstitialManager == null)interstitialManager = new InterstitialAdManager();
        interstitialManager.destoryAd();
        // 应用总开关
        if(!isAdEnabled()){
            return false;
        }
        AdStrategyBean.InterstitialAdStrategyBean item = getInterstitialStrategy(location);
        if (item == null) return false;
        String adId = item.getAdId();
        if (TextUtils.isEmpty(adId)) return false;
        if (!item.isAdStatus()) return false;
        int strategy = item.getStrategy();
        if (strategy == 1 && isVip) return false;
        if (strategy == 2 && !isVip) return false;
        if (exceedDailyLimit(item)) return false;
        int interval = Math.max(0, item.getDisplayInterval());
        if (interval > 0&&!isIntervalOk(location, interval)) return false;
        int delay = Math.max(0, item.getInterstitialDelay());
        long delayMs = delay * 1000L;

        // 注册本次调用的激活令牌
        final Handler mainHandler = interstitialMainHandler;
        final long token = SystemClock.uptimeMillis();
        interstitialActiveTokens.put(location, token);

        // The ID-list path is taken only when a comma appears after the first character. For
        // example, "a, b,,c" becomes [a, b, c], while a string that starts with a comma takes the
        // single-ID path.
        if(adId.indexOf(",")>0) {
            // 逗号分隔：过滤空白并 trim
            String[] rawArray = adId.split(",");
            List<String> idList = new ArrayList<>();
            for (String s : rawArray) {
                if (s != null) {
                    String trimmed = s.trim();
                    if (!trimmed.isEmpty()) {
                        idList.add(trimmed);
                    }
                }
            }
            // A value made only of commas and blanks yields no IDs, so the method returns false
            // without loading.
            if (idList.isEmpty()) return false;

            // 顺序展示
            final int total = idList.size();

            // Returns true without loading when the activity is going away. The token is already
            // stored by then, so older tasks for this location are still superseded.
            if (activity.isDestroyed() || activity.isFinishing() || !isActive(location, token)) {
                return true;
            }

            new AdSequenceRunner(this, location, token, total, idList, listener, activity, delayMs, mainHandler).showNext();
            return true;
        }else{
            // The wrapper forwards each callback unchanged and tolerates a null listener.
            interstitialManager.setInterstitialAdListener(new InterstitialAdManager.InterstitialAdListener() {
                @Override
                public void onFullScreenVideoAdLoad() {
                    if (listener != null) listener.onFullScreenVideoAdLoad();
                }

                @Override
                public void onFullScreenVideoCached() {
                    if (listener != null) listener.onFullScreenVideoCached();
                }

                @Override
                public void onAdShow() {
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onClick() {
                    if (listener != null) listener.onClick();
                }

                @Override
                public void onClose() {
                    if (listener != null) listener.onClose();
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) listener.onError(code, message);
                }

                @Override
                public void onSkippedVideo() {
                    if (listener != null) listener.onSkippedVideo();
                }

                @Override
                public void onVideoComplete() {
                    if (listener != null) listener.onVideoComplete();
                }
            });
            // 延迟展示
            if (delayMs > 0) {
                // 延迟展示
                mainHandler.postDelayed(() -> {
                    if (!activity.isDestroyed() && !activity.isFinishing() && isActive(location, token)) {
                        interstitialManager.loadAndShowAd(activity, adId, location);
                    }
                }, delayMs);
            } else {
                if (!activity.isDestroyed() && !activity.isFinishing() && isActive(location, token)) {
                    interstitialManager.loadAndShowAd(activity, adId, location);
                }
            }
            return true;
        }
    }

    /**
     * 是否仍然是激活状态（未被再次调用覆盖）
     *
     * @param location 位置标识
     * @param token    激活令牌
     * @return true 表示仍然激活，false 表示已失效
     */
    final boolean isActive(String location, long token) {
        Long stored = interstitialActiveTokens.get(location);
        return stored != null && stored == token;
    }

    /**
     * 触发一次激励广告展示流程。
     *
     * @param activity 当前Activity
     * @param tag      位置标识，需与配置中的 location 一致，例如 Reward_Android_ImageSave
     */
    public void doShowRewardAdFunction(Activity activity, String tag, boolean isvip, Class vipCenterActivity, OnRewardCheckResult onRewardCheckResult) {
        // Returns this same singleton, since get ignores the context after the first call.
        AdStrategyManager manager = AdStrategyManager.get(activity);

        boolean playReward = getRewardGuide();
        getRewardGuideSkip();
        // 不显示广告告诉回调成功
        if (!manager.isAdEnabled() || !manager.canShowReward(tag, isvip)) {
            if (onRewardCheckResult != null) {
                onRewardCheckResult.onResult(true);
            }
            return;
        }
        final int adCount = manager.getRewardCount(tag);

        if(playReward){
            RewardAdChooseDialog rewardAdChooseDialog = new RewardAdChooseDialog(activity, isvip, adCount);
            rewardAdChooseDialog.setOnDialogClickListener(new RewardAdChooseDialog.OnDialogClickListener() {
                @Override
                public boolean onChoose(int type) {
                    if(1==type){//前往会员
                        Toast.makeText(activity, "当前功能免费次数已用完，请购买会员体验更多功能～", Toast.LENGTH_SHORT).show();
                        // The false result is delivered at once, while the membership page opens
                        // 2000 ms later from the decor view.
                        activity.getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DimenUtils.startActivity(activity, vipCenterActivity);
                            }
                        }, 2000);
                        if (onRewardCheckResult != null) {
                            onRewardCheckResult.onResult(false);
                        }
                    }else{
                        // Conditions are read again at choice time, so a cap reached, or a
                        // refreshStrategy call made while the dialog was open, is honored.
                        String adId = manager.getRewardAdId(tag);
                        final int adCount = manager.getRewardCount(tag);
                        if (!manager.isAdEnabled() || !manager.canShowReward(tag, isvip) || TextUtils.isEmpty(adId) || adCount <= 0) {
                            if (onRewardCheckResult != null) {
                                onRewardCheckResult.onResult(false);
                            }
                        }else{
                            playRewardSeries(activity, adId, isvip, tag, adCount, vipCenterActivity, onRewardCheckResult);
                        }
                    }
                    return false;
                }
            });
            rewardAdChooseDialog.show();
        }else{
            playRewardSeries(activity, manager.getRewardAdId(tag), isvip, tag, manager.getRewardCount(tag), vipCenterActivity, onRewardCheckResult);
        }
    }

    /**
     * Plays up to adCount rewarded ads in a row and reports true only after adCount verified
     * views. One-element arrays hold the counters and the current dialog, so the anonymous
     * listener and showChooseDialog can change them. Example with adCount 2: a verified close
     * gives count 1 and a dialog showing progress; choosing to continue loads the ad again, and
     * the second verified close reports true.
     */
    private void playRewardSeries(Activity activity, String adId,boolean isvip,String tag,int adCount,Class vipCenterActivity,OnRewardCheckResult onRewardCheckResult) {
        RewardAdChooseDialog[] rewardAdChooseDialog = new RewardAdChooseDialog[1];
        int[] watchedCount = {0}; // 播放计数器
        // waitingForUser is true while a dialog awaits a choice. skipWith3sStayTag is set when the
        // user chooses to continue, so the dismissal that follows does not report failure.
        boolean[] waitingForUser = {false};
        boolean[] skipWith3sStayTag = {false};
        RewardVideoAdManager rewardVideoAdManager  = new RewardVideoAdManager ();

        getRewardGuide();
        boolean playRewardGuidSkip = getRewardGuideSkip();
        // Built up front with progress 0. It is shown only through showChooseDialog, after an ad
        // closes.
        rewardAdChooseDialog[0] = new RewardAdChooseDialog(activity, isvip, adCount,watchedCount[0]);
        RewardVideoAdManager.RewardVideoAdListener rewardVideoAdListener = new RewardVideoAdManager.RewardVideoAdListener() {
            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {
            }

            @Override
            public void onSkippedVideo() {
                KLog.i("GROMORE_AD","=============================onSkippedVideo");
            }

            @Override
            public void onAdClose(boolean rewardVerify) {
                // rewardVerify tells whether the view earned the reward. Only verified closes
                // count toward adCount and the daily cap.
                if(rewardVerify){
                    // 每次成功播放计数 + 1
                    watchedCount[0]++;
                    get(activity).onRewardShown(tag);
                    // Completion dismisses any open dialog and clears the holder before reporting
                    // true.
                    if (watchedCount[0] >= adCount) {
                        if (rewardAdChooseDialog[0].isShowing()) {
                            rewardAdChooseDialog[0].dismiss();
                            rewardAdChooseDialog[0] = null;
                        }
                        // 所有广告播放完毕
                        if (onRewardCheckResult != null) {
                            onRewardCheckResult.onResult(true);
                        }
                    } else {
                        // 显示下一轮对话框（提示剩余次数）
                        waitingForUser[0] = true;
                        skipWith3sStayTag[0] = false;
                        rewardAdChooseDialog[0] = new RewardAdChooseDialog(activity, isvip, adCount,watchedCount[0]);
                        showChooseDialog(rewardAdChooseDialog, skipWith3sStayTag, waitingForUser, rewardVideoAdManager, activity, adId, tag, vipCenterActivity, onRewardCheckResult);
                    }
                }else{
                    if(watchedCount[0] < adCount){
                        // When the dialog is shown again, the outcome comes from the user's
                        // choice or dismissal. Otherwise false is sent at once.
                        if(playRewardGuidSkip) {
                            waitingForUser[0] = true;
                            skipWith3sStayTag[0] = false;
                            if(rewardAdChooseDialog[0]==null){rewardAdChooseDialog[0]= new RewardAdChooseDialog(activity, isvip, adCount,watchedCount[0]);}
                            showChooseDialog(rewardAdChooseDialog, skipWith3sStayTag, waitingForUser, rewardVideoAdManager, activity, adId, tag, vipCenterActivity, onRewardCheckResult);
                        } else if (onRewardCheckResult != null) {
                            onRewardCheckResult.onResult(false);
                        }
                    }
                }
            }

            @Override
            public void onVideoError() {
                if (onRewardCheckResult != null) {
                    onRewardCheckResult.onResult(false);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (onRewardCheckResult != null) {
                    onRewardCheckResult.onResult(false);
                }
            }

        };
        rewardVideoAdManager.setRewardVideoAdListener(rewardVideoAdListener);
        // The rewarded load starts before the overlay interstitial request below, and both
        // requests are then in flight together.
        rewardVideoAdManager.loadRewardVideoAd(activity, adId, tag);

        // 穿插插屏
        checkAndShowInterAD(activity, INTERSTITIAL_ANDROID_REWARD_OVERLAY, isvip, new InterstitialAdManager.InterstitialAdListener() {
            @Override
            public void onFullScreenVideoAdLoad() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Connects one choice dialog to the series. Choice 0 marks the coming dismissal as expected
     * and loads the next rewarded ad. Choice 1 reports false, opens the membership page 2000 ms
     * later and clears waitingForUser so its dismissal adds no second false. Dismissing the dialog
     * without a choice reports false, because waitingForUser is still true and the continue flag
     * is still false.
     */
    private static void showChooseDialog(RewardAdChooseDialog[] rewardAdChooseDialog, boolean[] skipWith3sStayTag, boolean[] waitingForUser, RewardVideoAdManager rewardVideoAdManager, Activity activity, String adId, String tag, Class vipCenterActivity, OnRewardCheckResult onRewardCheckResult) {
        rewardAdChooseDialog[0].setOnDialogClickListener(new RewardAdChooseDialog.OnDialogClickListener() {
            @Override
            public boolean onChoose(int type) {
                if (0 == type) {  // 继续广告
                    skipWith3sStayTag[0] = true;
                    waitingForUser[0] = false;
                    rewardVideoAdManager.loadRewardVideoAd(activity, adId, tag);
                } else if (1 == type) {  // 前往会员
                    Toast.makeText(activity, "当前功能免费次数已用完，请购买会员体验更多功能～", Toast.LENGTH_SHORT).show();
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DimenUtils.startActivity(activity, vipCenterActivity);
                        }
                    }, 2000);
                    waitingForUser[0] = false;
                    if (onRewardCheckResult != null) {
                        onRewardCheckResult.onResult(false);
                    }
                }
                return false;
            }
        });

        rewardAdChooseDialog[0].setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (waitingForUser[0] && !skipWith3sStayTag[0]) {
                    if (onRewardCheckResult != null) {
                        onRewardCheckResult.onResult(false);
                    }
                }
            }
        });

        rewardAdChooseDialog[0].show();
    }

    /**
     * Receives true when the feature may proceed, either because no ad is needed or because all
     * required views are done. Receives false when the user declined, an ad failed or an
     * unverified close ended the series.
     */
    public interface OnRewardCheckResult{
        void onResult(boolean success);//是否通过检查
    }

    /**
     * 获取当前策略中使用的 GroMore AppId。
     */
    public @Nullable String getGroMoreAppId() {
        return (strategy == null ? null : strategy.getAd_appid());
    }

    // =============================
    //  分场景配置查询
    // =============================

    public @Nullable AdStrategyBean.BannerAdStrategyBean getBannerStrategy(@NonNull String location) {
        if (strategy == null || strategy.getBanner() == null || TextUtils.isEmpty(location)) return null;
        for (AdStrategyBean.BannerAdStrategyBean b : strategy.getBanner()) {
            if (location.equals(b.getLocation())) return b;
        }
        return null;
    }

    /**
     * Same first-match rule as getBannerStrategy, applied to the interstitial list.
     */
    public @Nullable AdStrategyBean.InterstitialAdStrategyBean getInterstitialStrategy(@NonNull String location) {
        if (strategy == null || strategy.getInterstitial() == null || TextUtils.isEmpty(location)) return null;
        for (AdStrategyBean.InterstitialAdStrategyBean s : strategy.getInterstitial()) {
            if (location.equals(s.getLocation())) return s;
        }
        return null;
    }

    /**
     * Same first-match rule as getBannerStrategy, applied to the feed list.
     */
    public @Nullable AdStrategyBean.FeedAdStrategyBean getFeedStrategy(@NonNull String location) {
        if (strategy == null || strategy.getFeed() == null || TextUtils.isEmpty(location)) return null;
        for (AdStrategyBean.FeedAdStrategyBean f : strategy.getFeed()) {
            if (location.equals(f.getLocation())) return f;
        }
        return null;
    }

    /**
     * Same first-match rule as getBannerStrategy, applied to the reward list.
     */
    public @Nullable AdStrategyBean.RewardAdStrategyBean getRewardStrategy(@NonNull String location) {
        if (strategy == null || strategy.getReward() == null || TextUtils.isEmpty(location)) return null;
        for (AdStrategyBean.RewardAdStrategyBean r : strategy.getReward()) {
            if (location.equals(r.getLocation())) return r;
        }
        return null;
    }

    // =============================
    //  Banner 相关 API
    // =============================
    /** 获取 Banner 广告配置列表 **/
    public @Nullable List<AdStrategyBean.BannerAdStrategyBean> getBannerStrategies() {
        return (strategy == null ? null : strategy.getBanner());
    }

    /**  获取指定 location 的 Banner AdId */
    public @Nullable String getBannerAdId(@NonNull String location) {
        AdStrategyBean.BannerAdStrategyBean s = getBannerStrategy(location);
        return s == null ? null : s.getAdId();
    }
    /**  获取 Banner 自动刷新间隔（秒）  */
    public int getBannerRefreshInterval(@NonNull String location) {
        // Negative configured values clamp to 0, which startBannerAutoRefresh treats as no
        // refresh.
        AdStrategyBean.BannerAdStrategyBean s = getBannerStrategy(location);
        return s == null ? 0 : Math.max(0, s.getRefreshInterval());
    }

    // =============================
    //  Interstitial 相关 API
    // =============================
    /** 获取插屏配置列表 **/
    public @Nullable List<AdStrategyBean.InterstitialAdStrategyBean> getInterstitialStrategies() {
        return (strategy == null ? null : strategy.getInterstitial());
    }
    /** 获取插屏AdId */
    public @Nullable String getInterstitialAdId(@NonNull String location) {
        AdStrategyBean.InterstitialAdStrategyBean s = getInterstitialStrategy(location);
        return s == null ? null : s.getAdId();
    }
    /** 获取插屏展示间隔 */
    public int getInterstitialDisplayInterval(@NonNull String location) {
        AdStrategyBean.InterstitialAdStrategyBean s = getInterstitialStrategy(location);
        return s == null ? 0 : Math.max(0, s.getDisplayInterval());
    }

    /**
     * 获取行为触发频次（例如每3次行为展示一次）。
     */
    public int getInterstitialFrequency(@NonNull String location) {
        // Clamped at 0, which onInterstitialBehavior treats as never triggering.
        AdStrategyBean.InterstitialAdStrategyBean s = getInterstitialStrategy(location);
        return s == null ? 0 : Math.max(0, s.getInterstitialFrequency());
    }

    /**
     * 获取插屏延迟展示时间（秒）。
     */
    public int getInterstitialDelay(@NonNull String location) {
        AdStrategyBean.InterstitialAdStrategyBean s = getInterstitialStrategy(location);
        // Value in seconds. DelayedShowHandle multiplies it by 1000 when posting.
        return s == null ? 0 : Math.max(0, s.getInterstitialDelay());
    }

    /**
     * Keys for location-keyed interstitial state. Example: location Interstitial_Android_Mine
     * gives itf_Interstitial_Android_Mine_behavior and itf_Interstitial_Android_Mine_last_ts.
     */
    private static final String KEY_PREFIX = "itf_";
    private static final String KEY_LAST_TS_SUFFIX = "_last_ts";
    private static final String KEY_BEHAVIOR_SUFFIX = "_behavior";

    /**
     * 返回当前行为计数。
     */
    private int getBehaviorCount(@NonNull String location) {
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getInt(keyBehavior(location), 0);
    }

    /**
     * Negative counts are stored as 0.
     */
    private void setBehaviorCount(@NonNull String location, int count) {
        SharedPreferences sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(keyBehavior(location), Math.max(0, count)).apply();
    }

    /**
     * Read from SecurePrefs rather than SP_NAME. The default 0L makes a never-shown location read
     * as 0, which isIntervalOk treats as a first display.
     */
    private long getLastShowTs(@NonNull String location) {
        return (Long) SecurePrefs.getData(appContext,keyLastTs(location), 0L);
    }

    private void setLastShowTs(@NonNull String location, long ts) {
        SecurePrefs.putData(appContext,keyLastTs(location),ts);
    }

    private String keyBehavior(@NonNull String location) {
        return KEY_PREFIX + location + KEY_BEHAVIOR_SUFFIX;
    }

    private String keyLastTs(@NonNull String location) {
        return KEY_PREFIX + location + KEY_LAST_TS_SUFFIX;
    }

    /**
     * ID-keyed variant used for rewarded intervals, so rewarded locations sharing an ID share one
     * clock. An empty ID maps to "last_ts_unknown".
     */
    private String keyLastTsFor(@NonNull AdStrategyBaseBean item) {
        String id = item.getAdId();
        return "last_ts_" + (TextUtils.isEmpty(id) ? "unknown" : id);
    }

    private long getLastShowTsFor(@NonNull AdStrategyBaseBean item) {
        return (Long) SecurePrefs.getData(appContext,keyLastTsFor(item), 0L);
    }

    private void setLastShowTsFor(@NonNull AdStrategyBaseBean item, long ts) {
        SecurePrefs.putData(appContext,keyLastTsFor(item),ts);
    }

    // =============================
    //  Feed 相关 API
    // =============================
    /**
     * 获取 Feed 信息流广告配置列表
     */
    public @Nullable List<AdStrategyBean.FeedAdStrategyBean> getFeedStrategies() {
        return (strategy == null ? null : strategy.getFeed());
    }

    /**
     * 获取指定 location 的 Feed 广告总数。
     */
    public int getFeedAdCount(@NonNull String location) {
        AdStrategyBean.FeedAdStrategyBean s = getFeedStrategy(location);
        return s == null ? 0 : Math.max(0, s.getAdCount());
    }
    /**
     * 获取插入间隔（每N条插入一条广告）。
     */
    public int getFeedInterval(@NonNull String location) {
        // Clamped at 0 like the other feed getters, so a missing entry and a zero setting look the
        // same to callers.
        AdStrategyBean.FeedAdStrategyBean s = getFeedStrategy(location);
        return s == null ? 0 : Math.max(0, s.getAdIinterval());

    }
    /**
     * 获取首条插入位置。
     */
    public int getFeedFirstIndex(@NonNull String location) {
        AdStrategyBean.FeedAdStrategyBean s = getFeedStrategy(location);
        return s == null ? 0 : Math.max(0, s.getFirstIndex());
    }
    /**
     * 获取 Feed 的 GroMore AdId
     */
    public @Nullable String getFeedAdId(@NonNull String location) {
        AdStrategyBaseBean s = getFeedStrategy(location);
        return s == null ? null : s.getAdId();
    }
    // =============================
    //  Reward 相关 API
    // =============================
    public @Nullable List<AdStrategyBean.RewardAdStrategyBean> getRewardStrategies() {
        return (strategy == null ? null : strategy.getReward());
    }
    /**
     * 获取该位置的激励广告应播放的次数。
     */
    public int getRewardCount(@NonNull String location) {
        // Never below 1: a missing entry or a configured 0 gives 1, while 3 gives 3. A rewarded
        // series therefore always asks for at least one view.
        AdStrategyBean.RewardAdStrategyBean s = getRewardStrategy(location);
        return Math.max(1, (s == null ? 0 : s.getRewardCount()));
    }

    /**
     * 获取该位置的激励广告AdId。
     */
    public @Nullable String getRewardAdId(@NonNull String location) {
        AdStrategyBaseBean s = getRewardStrategy(location);
        return s == null ? null : s.getAdId();
    }

    /**
     * 是否开启激励广告引导对话框
     */
    public @Nullable boolean getRewardGuide() {
        if (strategy != null) {
            return strategy.getPlayReward()==1;
        }else{
            return false;
        }
    }
    /**
     * 激励广告引导对话框-是否允许跳过
     */
    public @Nullable boolean getRewardGuideSkip() {
        if (strategy != null) {
            return strategy.getPlayRewardSkip()==1;
        }else{
            return false;
        }
    }


    // =============================
    //  Splash 相关 API
    // =============================
    /** 获取唯一的闪屏策略配置 */
    public @Nullable AdStrategyBean.SplashAdStrategyBean getSplashStrategy() {
        return (strategy == null ? null : strategy.getSplash());
    }

    /** 获取闪屏广告 AdId */
    public @Nullable String getSplashAdId() {
        AdStrategyBaseBean s = getSplashStrategy();
        return s == null ? null : s.getAdId();
    }

    /**
     * 延迟展示的可取消句柄。
     */
    public static final class DelayedShowHandle implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable task;
        private final int delaySeconds;
        private boolean canceled = false;

        DelayedShowHandle(@NonNull Runnable task, int delaySeconds) {
            this.task = task;
            this.delaySeconds = delaySeconds;
        }

        void start() {
            // The 1000L literal makes the product a long, so a large delay cannot overflow int.
            handler.postDelayed(this, delaySeconds * 1000L);
        }

        /**
         * 取消延迟展示。
         */
        public void cancel() {
            canceled = true;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (canceled) return;
            try {
                task.run();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 自动刷新句柄。
     */
    public static final class AutoRefreshHandle implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final WeakReference<AdStrategyManager> mgrRef;
        private final String location;
        private final boolean isVip;
        private final Runnable reloadTask;
        private final int intervalSeconds;
        private boolean running = true;

        private AutoRefreshHandle(AdStrategyManager mgr, String location, boolean isVip, Runnable reloadTask, int intervalSeconds) {
            this.mgrRef = new WeakReference<>(mgr);
            this.location = location;
            this.isVip = isVip;
            this.reloadTask = reloadTask;
            // Clamped to at least 1 second, so the loop never posts itself with zero delay.
            this.intervalSeconds = Math.max(1, intervalSeconds);
        }

        private void start() {
            handler.postDelayed(this, intervalSeconds * 1000L);
        }

        /**
         * 停止自动刷新任务。
         */
        public void stop() {
            running = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (!running) return;
            AdStrategyManager m = mgrRef.get();
            if (m == null) return;
            // 再次校验可展示条件
            boolean can = m.canShowBanner(location, isVip);
            if (can) {
                try {
                    reloadTask.run();
                } catch (Throwable ignored) {
                }
            }
            // 继续下一次调度
            if (running) {
                handler.postDelayed(this, intervalSeconds * 1000L);
            }
        }
    }

    /**
     * 顺序展示多个插屏广告的辅助类，失败或关闭后继续展示下一个。
     */
    static class AdSequenceRunner {
        final AdStrategyManager manager;
        final String location;
        final long token;
        final int total;
        final List idList;
        final InterstitialAdManager.InterstitialAdListener listener;
        final Activity activity;
        final long delayMs;
        final Handler mainHandler;
        int index = 0;

        AdSequenceRunner(final AdStrategyManager manager, final String location, final long token, final int total, final List idList, final InterstitialAdManager.InterstitialAdListener listener, final Activity activity, final long delayMs, final Handler mainHandler) {
            this.manager = manager;
            this.location = location;
            this.token = token;
            this.total = total;
            this.idList = idList;
            this.listener = listener;
            this.activity = activity;
            this.delayMs = delayMs;
            this.mainHandler = mainHandler;
        }

        void showNext() {
            // Stops when a newer call has replaced the token or when every ID has been tried.
            if (!manager.isActive(location, token) || index >= total) return;
            final String adId = (String) idList.get(index);
            final AdSequenceRunner r = this;
            manager.interstitialManager.setInterstitialAdListener(new InterstitialAdManager.InterstitialAdListener() {
                @Override
                public void onFullScreenVideoAdLoad() {
                    if (r.listener != null) r.listener.onFullScreenVideoAdLoad();
                }
                @Override
                public void onFullScreenVideoCached() {
                    if (r.listener != null) r.listener.onFullScreenVideoCached();
                }
                @Override
                public void onAdShow() {
                    if (r.listener != null) r.listener.onAdShow();
                }
                @Override
                public void onClick() {
                    if (r.listener != null) r.listener.onClick();
                }
                @Override
                public void onClose() {
                    if (r.index < r.total - 1) {
                        r.index++;
                        if (!r.activity.isDestroyed() && !r.activity.isFinishing() && r.manager.isActive(r.location, r.token)) {
                            r.showNext();
                        }
                    } else {
                        if (r.listener != null) r.listener.onClose();
                    }
                }
                @Override
                public void onError(int code, String message) {
                    if (r.index < r.total - 1) {
                        r.index++;
                        if (!r.activity.isDestroyed() && !r.activity.isFinishing() && r.manager.isActive(r.location, r.token)) {
                            r.showNext();
                        }
                    } else {
                        if (r.listener != null) r.listener.onError(code, message);
                    }
                }
                @Override
                public void onSkippedVideo() {
                    if (r.listener != null) r.listener.onSkippedVideo();
                }
                @Override
                public void onVideoComplete() {
                    if (r.listener != null) r.listener.onVideoComplete();
                }
            });
            // The configured delay applies before every ad in the sequence, not only the first.
            if (delayMs > 0) {
                r.mainHandler.postDelayed(() -> {
                    if (!r.activity.isDestroyed() && !r.activity.isFinishing() && r.manager.isActive(r.location, r.token)) {
                        // Each ad loads under the location plus its index; for example,
                        // Interstitial_Android_Mine_1 for the second ID.
                        r.manager.interstitialManager.loadAndShowAd(r.activity, adId, r.location + "_" + r.index);
                    }
                }, r.delayMs);
            } else {
                if (!r.activity.isDestroyed() && !r.activity.isFinishing() && r.manager.isActive(r.location, r.token)) {
                    r.manager.interstitialManager.loadAndShowAd(r.activity, adId, r.location + "_" + r.index);
                }
            }
        }
    }
    /**
     * Builds up to three preload requests from the enabled entries of the reward, interstitial and
     * feed lists, then hands them to the TTAdSdk mediation manager in one call. Interstitial IDs
     * are split on commas, trimmed and de-duplicated in first-seen order, so a multi-ID entry
     * preloads each ID once. Nothing happens while no configuration is loaded.
     */
    public void preloadAds(Activity activity) {
        if(strategy!=null){
            List<IMediationPreloadRequestInfo> preloadInfos = new ArrayList<>();

            if(strategy.getReward()!=null&&strategy.getReward().size()>0){
                AdSlot preRewardSlot = new AdSlot.Builder().build();
                List<String> codeIds = new ArrayList<>();
                for (int i=0;i<strategy.getReward().size();i++){
                    AdStrategyBaseBean item = strategy.getReward().get(i);
                    if(item.adStatus) {
                        codeIds.add(item.adId);
                    }
                }
                preloadInfos.add(new MediationPreloadRequestInfo(7, preRewardSlot, codeIds));
            }

            if(strategy.getInterstitial()!=null&&strategy.getInterstitial().size()>0){
                AdSlot preFeedSlot = new AdSlot.Builder().build();
                // 插屏广告id可用逗号分隔多个，去重后保留顺序
                Set<String> codeIdSet = new LinkedHashSet<>();
                for (int i=0;i<strategy.getInterstitial().size();i++){
                    AdStrategyBaseBean item = strategy.getInterstitial().get(i);
                    if(item==null){continue;}
                    if(!item.adStatus){continue;}
                    String adIdStr = item.adId;
                    if (adIdStr == null || adIdStr.isEmpty()) {continue;}
                    if (adIdStr.contains(",")) {
                        for (String part : adIdStr.split(",")) {
                            if (part != null) {
                                String trimmed = part.trim();
                                if (!trimmed.isEmpty()) codeIdSet.add(trimmed);
                            }
                        }
                    } else {
                        String trimmed = adIdStr.trim();
                        if (!trimmed.isEmpty()) codeIdSet.add(trimmed);
                    }
                }
                List<String> codeIds = new ArrayList<>(codeIdSet);
                preloadInfos.add(new MediationPreloadRequestInfo(10, preFeedSlot, codeIds));
            }

            if(strategy.getFeed()!=null&&strategy.getFeed().size()>0){
                AdSlot preInterSlot = new AdSlot.Builder().build();
                List<String> codeIds = new ArrayList<>();
                for (int i=0;i<strategy.getFeed().size();i++){
                    AdStrategyBaseBean item = strategy.getFeed().get(i);
                    if(item.adStatus) {
                        codeIds.add(item.adId);
                    }
                }
                preloadInfos.add(new MediationPreloadRequestInfo(5, preInterSlot, codeIds));
            }
            // 预加载 Reward、Interstitial、Feed 三个位置广告
            TTAdSdk.getMediationManager().preload(
                    activity,
                    preloadInfos,
                    10,
                    2
            );
        }
    }
    /**
     * Re-reads the stored JSON after it has been replaced. An empty value or a parse failure keeps
     * the current configuration. Every lookup reads strategy directly, so new settings apply from
     * the next call, while handles already started keep their captured values.
     */
    public void refreshStrategy(){
        String strategyJson = (String) SecurePrefs.getData(appContext, "ad_strategy", "");
        KLog.i("AdStrategyManager", strategyJson);
        if (strategyJson != null && !strategyJson.isEmpty()) {
            try {
                strategy = new Gson().fromJson(strategyJson, AdStrategyBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
