/*
 * Singleton facade over SPUtils that keeps counters, limits, flags and URLs in preferences, with
 * each setter writing one key. Most getters read one key and fall back to a default when it is
 * absent, either by checking contains first or by passing the default to SPUtils.get. Several
 * setters clamp or substitute input before saving. Limit and usage numbers are stored as strings
 * and parsed to int on read, while the other counters are stored as ints, so the type saved under
 * a key must match the cast in its getter.
 */
package com.galtatec.fantasycam.utils;

import android.os.Build;

public class CommonSetting {

    private CommonSetting() {
    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls cannot create
     * two. The object has no fields of its own, so all reads go straight to preferences.
     */
    public static synchronized CommonSetting instance() {
        if (null == mSelf) {
            mSelf = new CommonSetting();
        }
        return mSelf;
    }

    private static CommonSetting mSelf;

    public int getVipQuantity() {

        // Checks contains before get so a missing key yields 0; the cast expects an int, as
        // setVipQuantity writes.
        return SPUtils.contains("VipQuantity") ? (int) SPUtils.get("VipQuantity", 0) : 0;

    }

    public void setVipQuantity(int vipQuantity) {
        // Values at or below zero are stored as 0; for example, -3 is saved as 0.
        if (vipQuantity <= 0) {
            vipQuantity = 0;
        }
        SPUtils.put("VipQuantity", vipQuantity);

    }


    public String getVipStatus() {

        return SPUtils.contains("VipStatus") ? (String) SPUtils.get("VipStatus", "") : "";

    }

    public void setVipStatus(String vipStatus) {

        SPUtils.put("VipStatus", vipStatus);

    }


    public String getVipEndTime() {

        return SPUtils.contains("VipEndTime") ? (String) SPUtils.get("VipEndTime", "") : "";

    }

    public void setVipEndTime(String vipEndTime) {
        // Input that StringUtil.isEmpty accepts is saved as an empty string, matching the getter's
        // missing-key default.
        if (StringUtil.isEmpty(vipEndTime)) {
            vipEndTime = "";
        }
        SPUtils.put("VipEndTime", vipEndTime);

    }


    public String getIsTodayFirst() {

        return SPUtils.contains("isToday") ? (String) SPUtils.get("isToday", "0") : "0";

    }

    public void setIsTodayFirst(String isToday) {

        SPUtils.put("isToday", isToday);

    }

    public String getIsRetainFirst() {

        return SPUtils.contains("isRetainToday") ? (String) SPUtils.get("isRetainToday", "0") : "0";

    }

    public void setIsRetainFirst(String isRetainFirst) {

        SPUtils.put("isRetainToday", isRetainFirst);

    }

    public int getScoreNumber() {


        return SPUtils.contains("ScoreNumber") ? (int) SPUtils.get("ScoreNumber", 0) : 0;

    }

    public void setScoreNumber(int scoreNumber) {
        if (scoreNumber <= 0) {
            scoreNumber = 0;
        }

        SPUtils.put("ScoreNumber", scoreNumber);

    }

    public int getOilNumber() {


        return SPUtils.contains("OilNumber") ? (int) SPUtils.get("OilNumber", 0) : 0;

    }

    public void setOilNumber(int oilNumber) {
        if (oilNumber <= 0) {
            oilNumber = 0;
        }

        SPUtils.put("OilNumber", oilNumber);

    }

    public int getRemainingfree() {


        return SPUtils.contains("remainingfree") ? (int) SPUtils.get("remainingfree", 0) : 0;

    }

    public void setRemainingfree(int remainingfree) {
        if (remainingfree <= 0) {
            remainingfree = 0;
        }

        SPUtils.put("remainingfree", remainingfree);

    }

    public int getConsumeNums() {


        return SPUtils.contains("consume_num") ? (int) SPUtils.get("consume_num", 0) : 0;

    }

    public void setConsumeNums(int consume_num) {


        // No clamp here, unlike the other count setters, so negative values are stored as given.
        SPUtils.put("consume_num", consume_num);

    }

    public int getChargeVersion() {

        int version = 0;

        // Any read or cast failure, such as a non-int stored under the key, is swallowed and
        // yields 0.
        try {
            if (SPUtils.contains("rechargeVersion")) {
                version = (int) SPUtils.get("rechargeVersion", 0);

            }
        } catch (Exception e) {
        }


        return version;

    }

    public void setChargeVersion(int rechargeVersion) {
        SPUtils.put("rechargeVersion", rechargeVersion);

    }

    public int getCameraFreeNums() {


        // Passes 0 as the default to get instead of checking contains first.
        return (int) SPUtils.get("freeNum", 0);

    }

    public void setCameraFreeNums(int freeNum) {


        SPUtils.put("freeNum", freeNum);

    }


    public String getAIToolsUrl() {


        return (String) SPUtils.get("AiToolsUrl", "");

    }

    public void setAIToolsUrl(String url) {


        SPUtils.put("AiToolsUrl", url);

    }

    public String getFeedBackUrl() {


        return (String) SPUtils.get("FeedBackUrl", "");

    }

    public void setFeedBackUrl(String url) {


        SPUtils.put("FeedBackUrl", url);

    }

    public boolean getIsClipboardEnable() {
        // On Android 10 (API 29) and later this always reports false without reading the
        // preference; the stored flag, default true, only matters on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        }
        return (boolean) SPUtils.get("IsClipboardEnable", true);

    }

    public void setIsClipboardEnable(boolean isClipboardEnable) {

        SPUtils.put("IsClipboardEnable", isClipboardEnable);

    }


    public boolean getISShowNextTip() {
        return (boolean) SPUtils.get("ISShowNextTip", true);

    }

    public void setISShowNextTip(boolean model) {
        SPUtils.put("ISShowNextTip", model);

    }


    public int getSeniorLimit() {


        // Stored as text and parsed on read: a missing key parses "0" to 0, and text that is not a
        // number makes parseInt throw NumberFormatException.
        String SeniorLimit = (String) SPUtils.get("SeniorLimit", "0");

        return Integer.parseInt(SeniorLimit);

    }

    public void setSeniorLimit(String SeniorLimit) {


        // An empty limit is saved as the text of Integer.MAX_VALUE, 2147483647, so it reads back
        // as the largest int.
        if (StringUtil.isEmpty(SeniorLimit)) {
            SeniorLimit = String.valueOf(Integer.MAX_VALUE);
        }

        SPUtils.put("SeniorLimit", SeniorLimit);

    }

    public int getOriginalLimit() {


        String OriginalLimit = (String) SPUtils.get("OriginalLimit", "0");

        return Integer.parseInt(OriginalLimit);

    }

    public void setOriginalLimit(String OriginalLimit) {


        if (StringUtil.isEmpty(OriginalLimit)) {
            OriginalLimit = String.valueOf(Integer.MAX_VALUE);
        }

        SPUtils.put("OriginalLimit", OriginalLimit);

    }


    public int getAIWriteLimit() {


        String aIWriteLimit = (String) SPUtils.get("AIWriteLimit", "0");

        return Integer.parseInt(aIWriteLimit);

    }

    public void setAIWriteLimit(String AIWriteLimit) {


        if (StringUtil.isEmpty(AIWriteLimit)) {
            AIWriteLimit = String.valueOf(Integer.MAX_VALUE);
        }

        SPUtils.put("AIWriteLimit", AIWriteLimit);

    }

    public int getSeniorNum() {


        String seniorNum = (String) SPUtils.get("SeniorNum", "0");

        return Integer.parseInt(seniorNum);

    }

    public void setSeniorNum(String SeniorNum) {


        // Saved as given; getSeniorNum parses it, so only numeric text reads back without an
        // exception.
        SPUtils.put("SeniorNum", SeniorNum);

    }

    public int getOriginalNum() {


        String originalNum = (String) SPUtils.get("OriginalNum", "0");

        return Integer.parseInt(originalNum);

    }

    public void setOriginalNum(String OriginalNum) {


        SPUtils.put("OriginalNum", OriginalNum);

    }


    public int getAIWriteNum() {


        String aIWriteNum = (String) SPUtils.get("AIWriteNum", "0");

        return Integer.parseInt(aIWriteNum);

    }

    public void setAIWriteNum(String AIWriteNum) {


        SPUtils.put("AIWriteNum", AIWriteNum);

    }


    public String getBackgroundMusicUrl() {


        return (String) SPUtils.get("BackgroundMusicUrl", "");

    }

    public void setBackgroundMusicUrl(String url) {


        SPUtils.put("BackgroundMusicUrl", url);

    }


    public String getVideoUrl() {


        // The preference key is RealVideoUrl, not the method's name.
        return (String) SPUtils.get("RealVideoUrl", "");

    }

    public void setVideoUrl(String url) {


        SPUtils.put("RealVideoUrl", url);

    }

}
