/*
 * A Serializable parameter bag of mostly public String fields that can nest itself through param,
 * base and message. It also carries a conditions list and a conditionsMap for extra values. The
 * token field is filled from SPUtils whenever an instance is created.
 */
package com.galtatec.fantasycam.network.bean;

import com.galtatec.fantasycam.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ParamsInfos implements Serializable {
    public boolean newFormat;
    /**
     * Read once per construction with key "access_token" and default "", then cast to String, so a
     * token changed later is not seen by an existing instance.
     */
    public String token = (String) SPUtils.get("access_token", "");
    public String timestamp;

    public String appId;
    public String deviceid;
    public String osid;
    public String openid;
    public String ua;
    public String sid;
    public String version;
    public String df;
    public String system;
    public String sha1;
    public String userid;
    public String apiVersion;
    public String chatId;
    public String photo;
    public String ap;
    public String promptId;
    public int intensity;
    public String email;
    public String authunionid;
    public String weixin;
    public String authpassword;
    public String name;
    public String authname;
    public String sign;
    public String qq;
    public String sex;
    public ParamsInfos param;
    public String content;
    public ParamsInfos base;
    public List<ParamsInfos> message;
    public List<String> imgUrlList;
    public String cmd;
    public List<String> conditions;
    public String lg;
    public String telephone;
    public boolean isSecProduce = false;
    public String changeType;
    public String role;
    public boolean isNewFormat = false;
    /**
     * Starts true, while isSecProduce, isNewFormat and newFormat start false, so deductGold is the
     * only flag on unless a caller changes it.
     */
    public boolean deductGold = true;
    public HashMap<String, Object> conditionsMap;

    public String authtype;
}
