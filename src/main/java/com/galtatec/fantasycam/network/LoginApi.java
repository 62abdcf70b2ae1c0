/*
 * Performs login and a follow-up user info request, each on a new background thread, and reports
 * results through LoginListener. login hands its arguments to LoginRunnable, which builds a JSON
 * body and sends it. On code 0 it copies the returned user data into the shared UserProfile
 * singleton, saves it, lifts any locally stored ban for the user and initializes
 * GravityEngineHelper. On a first login the success report comes from loadUserInfo instead of
 * directly, so callers get onSuccess only after that second request succeeds. Non-zero codes,
 * transport failures and exceptions end in onFailed.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvavik.module.gravity.helper.GravityEngineHelper;
import com.galtatec.baseutils.utils.DeviceUtils;
import com.galtatec.baseutils.utils.SecurePrefs;
import com.galtatec.fantasycam.AppConstants;
import com.galtatec.fantasycam.manager.BanManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.manager.bean.BanInfo;
import com.galtatec.fantasycam.network.bean.BaseNetBean;
import com.galtatec.fantasycam.network.bean.UserInfoData;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;
import com.socks.library.KLog;

import java.util.HashMap;

public class LoginApi {
    /**
     * Read by LoginRunnable through its loginApi reference for requests, device id lookup and
     * SecurePrefs.
     */
    Context context;
    public LoginApi(Context context) {
        this.context = context;
    }

    /**
     * LoginRunnable calls this on a first login with the caller's listener, so its outcome stands
     * in for the login result. Only the envelope code is checked, and the returned user data is
     * not read.
     */
    public void loadUserInfo(LoginListener onSuccess){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String service = "10204";
                    String requestPath = "/biz/product/";
                    String requestJson ="";

                    ApiClient.requestOptionalPath(context, service, requestPath, requestJson, new ResultCallback<BaseNetBean<UserInfoData>>() {
                        @Override
                        public void onSuccess(BaseNetBean<UserInfoData> userInfoDataBaseNetBean) {
                            if (userInfoDataBaseNetBean.getCode() == 0) {
                                onSuccess.onSuccess("登录成功");
                            } else {
                                // Code 100027 gets a fixed prompt, and other non-zero codes pass
                                // on the server message.
                                if (userInfoDataBaseNetBean.getCode() == 100027){
                                    onSuccess.onFailed("请检查权限或升级版本");
                                } else {
                                    onSuccess.onFailed(userInfoDataBaseNetBean.getMessage());

                                }
                            }
                        }

                        @Override
                        public void onFailed(String code, String message) {
                            onSuccess.onFailed(message);
                        }
                    });
                } catch (Exception e){
                    // An exception while issuing the request yields the literal text "Exception",
                    // not a localized message.
                    onSuccess.onFailed("Exception");
                }
            }
        }).start();
    }



    /**
     * Returns at once. All arguments are copied into a LoginRunnable that runs on its own thread.
     */
    public void login(LoginListener listener, String authType, String authName, String authPassword, String name, String sex, String qq,
                             String telephone, String weixin, String email, String photo, String authUnionId){
        new Thread(new LoginRunnable(this, authType, authName, authPassword, name, sex, qq, telephone, weixin, email, photo, authUnionId, listener)).start();
    }


    /**
     * Non-static inner class that holds a snapshot of the login arguments. It reaches the context
     * through loginApi and calls the outer loadUserInfo on a first login.
     */
    class LoginRunnable implements Runnable {
        final String authtype;
        final String authname;
        final String authpassword;
        final String name;
        final String sex;
        final String qq;
        final String telephone;
        final String weixin;
        final String email;
        final String photo;
        final String authunionid;
        final LoginListener listener;

        final LoginApi loginApi;

        LoginRunnable(final LoginApi loginApi, final String authtype, final String authname, final String authpassword, final String name, final String sex, final String qq,
                     final String telephone, final String weixin, final String email, final String photo, final String authunionid, final LoginListener listener){
            this.loginApi = loginApi;
            this.authtype = authtype;
            this.authname = authname;
            this.authpassword = authpassword;
            this.name = name;
            this.sex = sex;
            this.qq = qq;
            this.telephone = telephone;
            this.weixin = weixin;
            this.email = email;
            this.photo = photo;
            this.authunionid = authunionid;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                // Raw map that Gson turns into the request body. After success it is also read
                // back for the telephone and the authunionid that was actually sent.
                HashMap requestDataMap = new HashMap();
                requestDataMap.put("authtype", authtype);
                requestDataMap.put("authname", authname);
                requestDataMap.put("authpassword", authpassword);
                requestDataMap.put("name", name);
                requestDataMap.put("sex", sex);
                requestDataMap.put("qq", qq);
                requestDataMap.put("telephone", telephone);
                requestDataMap.put("weixin", weixin);
                requestDataMap.put("email", email);
                requestDataMap.put("photo", photo);
                // The authunionid is sent unchanged for the three listed third-party auth types,
                // or when the given telephone equals the device's phone number. For "SMS" a fixed
                // suffix is appended, and any other type sends no authunionid at all. The
                // device-number check comes first, so an SMS login with the device's own number
                // gets no suffix. A null authtype, or a null telephone reaching its check, throws
                // and is reported as "Exception".
                if (authtype.equals("xiaomi") || authtype.equals("weixin") || authtype.equals("qq")
                        || telephone.equals(DeviceUtils.getPhoneNumber())) {
                    requestDataMap.put("authunionid", authunionid);
                } else if (authtype.equals("SMS")) {
                    requestDataMap.put("authunionid", authunionid + "galtatec");
                }


                String service = "10002";
                String requestPath = "";
                Gson gson = new Gson();
                String requestJson = gson.toJson(requestDataMap);
                ApiClient.requestOptionalPath(loginApi.context, service, requestPath, requestJson, new ResultCallback<BaseNetBean<UserInfoData>>() {
                    @Override
                    public void onSuccess(BaseNetBean<UserInfoData> userInfoDataBaseNetBean) {
                        if (userInfoDataBaseNetBean.getCode() == 0) {
                            UserInfoData userInfo = userInfoDataBaseNetBean.getData();

                            // Profile fields are overwritten in place on the singleton and
                            // persisted together by save() further down.
                            UserProfile.getInstance().userId = userInfo.getUserid();
                            UserProfile.getInstance().sid = userInfo.getSid();
                            UserProfile.getInstance().name = userInfo.getName();
                            UserProfile.getInstance().qq = userInfo.getQq();
                            UserProfile.getInstance().weixin = userInfo.getWexin();
                            UserProfile.getInstance().email = userInfo.getEmail();
                            UserProfile.getInstance().photo = userInfo.getPhoto();
                            
                            //处理性别数据
                            String sexString = userInfo.getSex().toLowerCase();
                            // Sex normalization works as follows. Empty becomes "0", numeric text
                            // is parsed as is, "m" or "man" map to 0, and any other text maps to
                            // 1. For example, "MAN" lowercases to "man" and gives 0, while "f"
                            // gives 1.
                            if (StringUtil.isEmpty(sexString)){
                                sexString = "0";
                            }
                            if (StringUtil.isNumeric(sexString)){
                                UserProfile.getInstance().sex = (int) Integer.parseInt(sexString);
                            } else {
                                if (sexString.equals("m") || sexString.equals("man")){
                                    UserProfile.getInstance().sex = 0;
                                } else {
                                    UserProfile.getInstance().sex = 1;
                                }
                            }

                            String telephoneResult = userInfo.getTelephone();
                            // Falls back to the telephone the caller sent when the server returns
                            // none.
                            if (StringUtil.isEmpty(telephoneResult)){
                                telephoneResult = (String) requestDataMap.get("telephone");
                            }
                            UserProfile.getInstance().telephone = telephoneResult;

                            UserProfile.getInstance().authType = authtype;
                            UserProfile.getInstance().authName = authname;
                            UserProfile.getInstance().authPassword = authpassword;
                            // Stores the authunionid exactly as sent, including any SMS suffix. If
                            // none was sent it is null.
                            UserProfile.getInstance().authUnionId = (String) requestDataMap.get("authunionid");

                            // The first-login flag from the server is kept on the profile as
                            // pendingFlag.
                            UserProfile.getInstance().pendingFlag = userInfo.isIsfirstlogin();

                            // deviceId is filled only when empty, so an existing value survives a
                            // re-login.
                            if (StringUtil.isEmpty(UserProfile.getInstance().deviceId)) {
                                UserProfile.getInstance().deviceId = Utils.getDeviceId(loginApi.context);
                            }
                            UserProfile.getInstance().save();

                            // Any ban recorded locally for this user id is removed after a
                            // successful login. Debug mode is switched off on every successful
                            // login whether or not a ban exists.
                            BanInfo banInfo = BanManager.getInstance().getBanInfo(UserProfile.getInstance().userId);
                            AppConstants.debugEnabled = false;
                            if (banInfo != null){
                                BanManager.getInstance().removeBan(UserProfile.getInstance().userId);
                            }

                            // The return value is discarded here, and the Android ID read next is
                            // passed to GravityEngineHelper.
                            Utils.getDeviceId(loginApi.context);
                            String androidId = Utils.getAndroidId();
                            KLog.d("androidId:" + androidId);

                            // 是首次登录才请求userInfo接口
                            if (userInfo.isIsfirstlogin()){
                                // On a first login, listener success is deferred to loadUserInfo.
                                // If that request fails, the caller sees onFailed even though the
                                // profile was already saved.
                                loadUserInfo(listener);

                                // Initialization takes the Android ID, the user id and the app
                                // channel. On success it tracks a register event and stores a
                                // non-empty click_company in SecurePrefs, where
                                // RightsApi.fetchAdStrategy later reads it to set userSource. Init
                                // errors are ignored.
                                GravityEngineHelper.initialize("YOUR_GRAVITY_APP_KEY", androidId, userInfo.getUserid(), Utils.getAppChannel(), true,
                                        new GravityEngineHelper.InitCallback() {
                                            @Override
                                            public void onSuccess(String click_company, String turbo_promoted_object_id) {

                                                // 初始化成功后
                                                GravityEngineHelper.trackRegister();

                                                if (click_company != null && !click_company.isEmpty()) {
                                                    // 保存 click_company
                                                    SecurePrefs.putData(loginApi.context, "click_company", click_company);
                                                    KLog.d("已保存click_company: " + click_company);
                                                }
                                            }

                                            @Override
                                            public void onError(String error) {
                                            }
                                        });

                            } else {
                                // For a returning user, success is reported immediately. Gravity
                                // is then initialized the same way but tracks a login event
                                // instead of a register.
                                listener.onSuccess("登录成功");

                                GravityEngineHelper.initialize("YOUR_GRAVITY_APP_KEY", androidId, userInfo.getUserid(), Utils.getAppChannel(), true,
                                        new GravityEngineHelper.InitCallback() {
                                            @Override
                                            public void onSuccess(String click_company, String turbo_promoted_object_id) {

                                                // 初始化成功后
                                                GravityEngineHelper.trackLogin();

                                                if (click_company != null && !click_company.isEmpty()) {
                                                    // 保存 click_company
                                                    SecurePrefs.putData(loginApi.context, "click_company", click_company);
                                                    KLog.d("已保存click_company: " + click_company);
                                                }
                                            }

                                            @Override
                                            public void onError(String error) {
                                            }
                                        });
                            }
                        } else {
                            // Failed logins use the same 100027 mapping as loadUserInfo and leave
                            // UserProfile untouched.
                            if (userInfoDataBaseNetBean.getCode() == 100027){
                                listener.onFailed("请检查权限或升级版本");
                            } else {
                                listener.onFailed(userInfoDataBaseNetBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        listener.onFailed(message);
                    }
                });
            } catch (Exception e){
                // An exception thrown before or while issuing the request, such as one from the
                // authtype checks, reports "Exception".
                listener.onFailed("Exception");
            }
        }
    }

    /**
     * onSuccess receives a fixed success text, and onFailed receives a server message, a transport
     * message or "Exception".
     */
    public interface LoginListener{
        void onFailed(String message);
        void onSuccess(String success);
    }
}
