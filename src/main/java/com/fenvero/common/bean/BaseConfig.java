/*
 * Holds the string fields sent with every report, plus a retry count. The fields are protected and
 * there is no constructor, so values come from a subclass or from same-package code writing them
 * directly. Only token, userid, sid, deviceid, fee, out_trade_no and product_id also have setters,
 * and token has no getter. loadUa derives ua from the build and the system display, and checkEmpty
 * names which of twelve base fields are still unset.
 */
package com.fenvero.common.bean;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * Request fields shared by every report: the app fills them (see the app's AppInfo), the report
 * code reads them through the getters.
 */
public class BaseConfig {
    protected String appid;
    protected String sha1;
    protected String sign;
    protected String token;
    protected String df;
    protected String userid;
    protected String sid;
    protected String deviceid;
    protected String osid;
    protected String lg;
    protected String version;
    protected String ua;
    protected String uag;
    protected String imei;
    protected String oaid;
    protected String oaidmd5;
    protected String androidid;
    protected String androididmd5;
    protected String ip;
    protected String idfa;
    protected String adUrl;
    protected String trackId;
    protected String confPath;
    protected String fee;
    protected String out_trade_no;
    protected String product_id;
    // a failed report is sent again this many times
    protected int requestRetryTimes = 2;

    /**
     * 设备信息：品牌|产品|型号|系统版本|屏幕宽*屏幕高
     */
    public void loadUa() {
        // Resources.getSystem() needs no Context, so loadUa works on any instance at any time.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // For brand A, product B, model C, release 13 and a 1080 by 2400 display this gives
        // "A|B|C|13|1080*2400".
        ua = Build.BRAND + "|" + Build.PRODUCT + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE
                + "|" + dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * Names the base fields that are still empty, for the log.
     */
    public String checkEmpty() {
        // Each pair is a display name and the field's value at call time. token, sign, imei, oaid
        // and the other extra fields are not checked.
        String[][] fields = {{"appid", appid}, {"sha1", sha1}, {"df", df}, {"userid", userid},
                {"sid", sid}, {"deviceid", deviceid}, {"osid", osid}, {"lg", lg},
                {"version", version}, {"ua", ua}, {"adUrl", adUrl}, {"trackId", trackId}};
        // With all twelve set the result is just "empty:". With only sid and ua unset it is
        // "empty: sid ua".
        StringBuilder sb = new StringBuilder("empty:");
        for (String[] field : fields) {
            // TextUtils.isEmpty treats null and "" alike, so a field never assigned and one set to
            // "" are both listed.
            if (TextUtils.isEmpty(field[1])) {
                sb.append(' ').append(field[0]);
            }
        }
        return sb.toString();
    }

    public String getAppid() {
        return appid;
    }

    public String getSha1() {
        return sha1;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDf() {
        return df;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getOsid() {
        return osid;
    }

    public String getLg() {
        return lg;
    }

    public String getVersion() {
        return version;
    }

    public String getUa() {
        return ua;
    }

    public String getUag() {
        return uag;
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOaidmd5() {
        return oaidmd5;
    }

    public String getAndroidid() {
        return androidid;
    }

    public String getAndroididmd5() {
        return androididmd5;
    }

    public String getIp() {
        return ip;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getConfPath() {
        return confPath;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Defaults to 2 and has no setter, so only a subclass or same-package code can change it.
     */
    public int getRequestRetryTimes() {
        return requestRetryTimes;
    }
}
