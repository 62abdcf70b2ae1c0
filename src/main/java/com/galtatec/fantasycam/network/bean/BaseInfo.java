/*
 * Holds common request fields as public strings plus a deductGold flag that starts true. The
 * constructor preloads token from SPUtils key access_token, falling back to an empty string.
 */
package com.galtatec.fantasycam.network.bean;

import com.galtatec.fantasycam.utils.SPUtils;

public class BaseInfo {
    public String appid;
    public String userid;
    public String ua;
    public String sha1;
    public String df;
    public String sign;
    public String osid;
    public String token;
    public String deviceid;
    public String lg;
    public String ap;
    public String sid;
    public String version;
    public String apiVersion;
    public boolean deductGold = true;

    public BaseInfo() {
        this.token = (String) SPUtils.get("access_token", "");
    }
}
