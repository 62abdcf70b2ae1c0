/*
 * Models one ad strategy configuration: an app id, a global showAd switch, two reward play
 * counters and, for each ad type, the entries to use. Reward, feed, interstitial and banner
 * entries come as lists, while splash comes both as a single entry and as a list. Every entry type
 * is a nested class extending AdStrategyBaseBean, so it carries the shared id, status, limit,
 * interval and location fields plus its own extras. The class only stores data and never picks an
 * entry from a list itself.
 */
package com.ixvavik.ad.gromore.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdStrategyBean {
    private String ad_appid;
    /**
     * playRewardSkip and playReward are public and also have accessors. The other fields are
     * private and reachable only through accessors.
     */
    public int playRewardSkip;
    public int playReward;
    private boolean showAd;
    private List<RewardAdStrategyBean> reward;
    private List<FeedAdStrategyBean> feed;
    /**
     * Gson fills this list from either the interstitial key or the alternate spelling
     * intersititial. It writes the list back under interstitial only.
     */
    @SerializedName(value = "interstitial", alternate = {"intersititial"})
    private List<InterstitialAdStrategyBean> interstitial;
    /**
     * splash holds one entry while splash2 holds a list; they are separate fields and neither is
     * derived from the other.
     */
    private SplashAdStrategyBean splash;
    private List<SplashAdStrategyBean> splash2;
    private List<BannerAdStrategyBean> banner;

    public String getAd_appid() {
        return ad_appid;
    }

    public List<BannerAdStrategyBean> getBanner() {
        return banner;
    }

    public List<FeedAdStrategyBean> getFeed() {
        return feed;
    }

    public List<InterstitialAdStrategyBean> getInterstitial() {
        return interstitial;
    }

    public int getPlayReward() {
        return playReward;
    }

    public int getPlayRewardSkip() {
        return playRewardSkip;
    }

    public List<RewardAdStrategyBean> getReward() {
        return reward;
    }

    public SplashAdStrategyBean getSplash() {
        return splash;
    }

    public List<SplashAdStrategyBean> getSplash2() {
        return splash2;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setAd_appid(String ad_appid) {
        this.ad_appid = ad_appid;
    }

    public void setBanner(List<BannerAdStrategyBean> banner) {
        this.banner = banner;
    }

    public void setFeed(List<FeedAdStrategyBean> feed) {
        this.feed = feed;
    }

    public void setInterstitial(List<InterstitialAdStrategyBean> interstitial) {
        this.interstitial = interstitial;
    }

    public void setPlayReward(int playReward) {
        this.playReward = playReward;
    }

    public void setPlayRewardSkip(int playRewardSkip) {
        this.playRewardSkip = playRewardSkip;
    }

    public void setReward(List<RewardAdStrategyBean> reward) {
        this.reward = reward;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public void setSplash(SplashAdStrategyBean splash) {
        this.splash = splash;
    }

    public void setSplash2(List<SplashAdStrategyBean> splash2) {
        this.splash2 = splash2;
    }


    public static class RewardAdStrategyBean extends AdStrategyBaseBean {
        private int rewardCount;


        public int getRewardCount() {
            return rewardCount;
        }

        public void setRewardCount(int rewardCount) {
            this.rewardCount = rewardCount;
        }
    }

    public static class FeedAdStrategyBean extends AdStrategyBaseBean {

        private int adCount;
        /**
         * The field and its accessors keep the spelling adIinterval, so JSON keys and callers have
         * to use that exact name.
         */
        private int adIinterval;
        private int firstIndex;

        public int getAdCount() {
            return adCount;
        }

        public int getAdIinterval() {
            return adIinterval;
        }

        public int getFirstIndex() {
            return firstIndex;
        }

        public void setAdCount(int adCount) {
            this.adCount = adCount;
        }

        public void setAdIinterval(int adIinterval) {
            this.adIinterval = adIinterval;
        }

        public void setFirstIndex(int firstIndex) {
            this.firstIndex = firstIndex;
        }
    }

    public static class SplashAdStrategyBean extends AdStrategyBaseBean {


        /**
         * Splash and interstitial entries each declare their own interstitialDelay; the field is
         * not shared through the base class.
         */
        private int interstitialDelay;

        public int getInterstitialDelay() {
            return interstitialDelay;
        }

        public void setInterstitialDelay(int interstitialDelay) {
            this.interstitialDelay = interstitialDelay;
        }
    }

    public static class InterstitialAdStrategyBean extends AdStrategyBaseBean {

        private int interstitialDelay;
        private int interstitialFrequency;

        public int getInterstitialDelay() {
            return interstitialDelay;
        }

        public int getInterstitialFrequency() {
            return interstitialFrequency;
        }

        public void setInterstitialDelay(int interstitialDelay) {
            this.interstitialDelay = interstitialDelay;
        }

        public void setInterstitialFrequency(int interstitialFrequency) {
            this.interstitialFrequency = interstitialFrequency;
        }
    }

    public static class BannerAdStrategyBean extends AdStrategyBaseBean {
        /**
         * Banner entries add only a refresh interval on top of the shared fields, and this class
         * does not fix its unit.
         */
        private int refreshInterval;

        public int getRefreshInterval() {
            return refreshInterval;
        }

        public void setRefreshInterval(int refreshInterval) {
            this.refreshInterval = refreshInterval;
        }
    }

}
