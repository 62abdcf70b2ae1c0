/*
 * Lists network connection types, each carrying a short label that toString returns (MOBILE_4G
 * prints "4G"), and decides which types count as cellular.
 */
package com.mi.milink.core.bean;

import unnamed.KeepAnnotation;

public enum NetState {

    NONE("NONE"),

    UNKNOWN("UNKNOWN"),

    MOBILE_2G("2G"),

    MOBILE_3G("3G"),

    MOBILE_4G("4G"),

    MOBILE_5G("5G"),

    WIFI("WIFI"),

    CELLULAR("CELLULAR"),

    ETHERNET("ETHERNET"),

    VPN("VPN");

    private final String state;

    NetState(String type) {
        this.state = type;
    }

    @KeepAnnotation
    @Override
    public String toString() {
        return state;
    }

    /**
     * Null gives false; CELLULAR and the 2G to 5G entries give true, while WIFI, ETHERNET, VPN,
     * NONE and UNKNOWN give false.
     */
    public static boolean isCellular(NetState netState) {
        if (netState == null) {
            return false;
        }
        return netState == CELLULAR
                || netState == MOBILE_2G
                || netState == MOBILE_3G
                || netState == MOBILE_4G
                || netState == MOBILE_5G;
    }
}
