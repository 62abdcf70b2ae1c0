/*
 * Collects the log tag, the app and ad-slot ids, and the string keys that name each ad type.
 */
package com.ixvavik.ad.gromore.constant;

public class ADConstant {

    public static final String TAG = "GROMORE_AD";
    /**
     * Unlike the other constants this id is not final, so it can be reassigned at runtime.
     */
    public static String GROMORE_APPID = "YOUR_GROMORE_APP_ID";
    public static final String SPLASH_ID = "YOUR_SPLASH_AD_ID";
    public static final String REWARDVIDEO_ID = "YOUR_REWARD_VIDEO_AD_ID";
    public static final String FEED_AD_ID = "YOUR_FEED_AD_ID";
    public static final String BANNER_AD_ID = "YOUR_BANNER_AD_ID";


    public static final String AD_TYPE_BANNER = "banner";
    /**
     * The feed type key is native, not feed.
     */
    public static final String AD_TYPE_FEED = "native";
    public static final String AD_TYPE_REWARD = "reward";
    public static final String AD_TYPE_SPLASH = "splash";
    public static final String AD_TYPE_INTERSTITIAL = "interstitial";

}
