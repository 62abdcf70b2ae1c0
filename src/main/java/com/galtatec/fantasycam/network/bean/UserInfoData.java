/*
 * Holds one user's account profile as plain fields, including identifiers, contact fields, a coin
 * count, a first-login flag and two end times, each with a matching getter and setter. No method
 * checks or converts a value, so nulls, empty strings and zeros pass through unchanged. Every
 * field keeps its Java default (null, 0 or false) until its setter runs.
 */
package com.galtatec.fantasycam.network.bean;

public class UserInfoData {
    private String appid;

    private String authType;

    /**
     * coins and number are primitive ints, so they start at 0 and an absent value cannot be told
     * apart from a real zero.
     */
    private int coins;
    private String df;
    private String email;
    /**
     * The getter for this flag is isIsfirstlogin, keeping the whole field name after the is
     * prefix. Anything that looks the property up by bean naming must use that spelling.
     */
    private boolean isfirstlogin;

    private String name;

    private int number;
    private String photo;
    private String qq;
    private String sex;
    private String sid;
    private String status;
    /**
     * A primitive long with no unit stated in this class, so it reads 0 until setSvipendtime runs.
     */
    private long svipendtime;

    private String telephone;
    private String userid;
    private String uuid;

    /**
     * The class does no arithmetic on this or on svipendtime, so any comparison with the current
     * time is left to callers.
     */
    private long vipendtimeStamp; // 时间戳
    private String wexin;

    public String getAppid() {
        return appid;
    }

    public String getAuthType() {
        return authType;
    }

    public int getCoins() {
        return coins;
    }

    public String getDf() {
        return df;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getPhoto() {
        return photo;
    }

    public String getQq() {
        return qq;
    }

    public String getSex() {
        return sex;
    }

    public String getSid() {
        return sid;
    }

    public String getStatus() {
        return status;
    }

    public long getSvipendtime() {
        return svipendtime;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserid() {
        return userid;
    }

    public String getUuid() {
        return uuid;
    }

    public long getVipendtimeStamp() {
        return vipendtimeStamp;
    }

    public String getWexin() {
        return wexin;
    }

    public boolean isIsfirstlogin() {
        return isfirstlogin;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsfirstlogin(boolean isfirstlogin) {
        this.isfirstlogin = isfirstlogin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSvipendtime(long svipendtime) {
        this.svipendtime = svipendtime;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVipendtimeStamp(long vipendtimeStamp) {
        this.vipendtimeStamp = vipendtimeStamp;
    }

    public void setWexin(String wexin) {
        this.wexin = wexin;
    }
}
