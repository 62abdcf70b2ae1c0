/*
 * Holds the settings shared by every per-type ad strategy entry: an ad id and name, an integer
 * strategy code, an on/off status, a daily limit, a display interval and a location key. Each is
 * reachable as a public field or through its getter and setter.
 */
package com.ixvavik.ad.gromore.bean;

public class AdStrategyBaseBean {

    /**
     * Nothing checks these values. A bean left unfilled keeps null for the strings, 0 for the
     * numbers and false for adStatus.
     */
    public String adId;
    public String adName;
    public int strategy;
    public boolean adStatus;
    public int dailyLimit;
    public int displayInterval;
    public String location;


    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public int getDisplayInterval() {
        return displayInterval;
    }

    public String getLocation() {
        return location;
    }

    public int getStrategy() {
        return strategy;
    }

    public boolean isAdStatus() {
        return adStatus;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdStatus(boolean adStatus) {
        this.adStatus = adStatus;
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setDisplayInterval(int displayInterval) {
        this.displayInterval = displayInterval;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }
}
