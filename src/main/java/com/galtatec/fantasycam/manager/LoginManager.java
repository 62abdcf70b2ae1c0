/*
 * Runs login requests through two main-looper Handlers: one for a mobile-number login with auth
 * type "SMS", and one for a login with caller-supplied ParamsInfos. sendSmsCode and login pack
 * their arguments into an Object array in msg.obj, and the matching handler unpacks index 0 and
 * the callback at index 1, then calls LoginApi.login. On success each path increments its own
 * login counter in SPUtils, posts RxBus "refresh" events and asks VipManager to update. On failure
 * each path calls the callback and posts "hide_logining". The singleton keeps the first context it
 * was given.
 */
package com.galtatec.fantasycam.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hwangjr.rxbus.RxBus;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.aiui.activity.personal.PersonalInfoStore;
import com.galtatec.fantasycam.network.LoginApi;
import com.galtatec.fantasycam.network.bean.ParamsInfos;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;

public class LoginManager implements ChatApiAction {
    private Context context;
    private static LoginManager instance = null;
    /**
     * Replaced on every sendSmsCode or login call. The handlers use the callback carried in each
     * message instead.
     */
    private LoginCallback callback;
    @SuppressLint("HandlerLeak")

    Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Expects the order that sendSmsCode packs: mobile number, then callback.
            Object[] data = (Object[]) msg.obj;
            String mobile = (String) data[0];
            final LoginCallback cb = (LoginCallback) data[1];
            LoginApi loginApi = new LoginApi(context);
            // Calls LoginApi.login with auth type "SMS", and the mobile number fills several
            // argument positions.
            loginApi.login(new LoginApi.LoginListener() {
                                          @Override
                                          public void onFailed(String message) {
                                              cb.onFailed(message);
                                              RxBus.get().post("refresh", new CouponEvent("hide_logining"));
                                          }

                                          @Override
                                          public void onSuccess(String message) {
                                              // The caller is notified before the counter and
                                              // events are updated. The third-party path below
                                              // notifies last.
                                              cb.onSuccess();
                                              // The cast requires the stored value to be an
                                              // Integer; default 0 means the first success stores
                                              // 1.
                                              int loginCount = (int) SPUtils.get(PersonalInfoStore.userInfoPhoneKey, 0);
                                              loginCount++;
                                              SPUtils.put(PersonalInfoStore.userInfoPhoneKey, loginCount);
                                              RxBus.get().post("refresh", new CouponEvent("login"));
                                              RxBus.get().post("refresh", new CouponEvent("userinfo"));
                                              //用户登录完成后，获取用户VIP和积分信息
                                              VipManager.getInstance(context).update("", null);
                                          }
                                      }, "SMS", mobile, mobile + "PASSWORD_SUFFIX",
                    mobile, "",
                    "", mobile, "", "", "", mobile);
        }
    };


    @SuppressLint("HandlerLeak")

    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object[] data = (Object[]) msg.obj;
            // Expects the order that login packs: ParamsInfos, then callback.
            ParamsInfos paramsInfos = (ParamsInfos) data[0];
            final LoginCallback cb = (LoginCallback) data[1];
            LoginApi loginApi = new LoginApi(context);
            loginApi.login(new LoginApi.LoginListener() {
                                          @Override
                                          public void onFailed(String message) {
                                              cb.onFailed(message);
                                              RxBus.get().post("refresh", new CouponEvent("hide_logining"));
                                          }

                                          @Override
                                          public void onSuccess(String message) {
                                              RxBus.get().post("refresh", new CouponEvent("login"));
                                              int loginCount = (int) SPUtils.get(PersonalInfoStore.userInfoThirdKey, 0);
                                              loginCount++;
                                              SPUtils.put(PersonalInfoStore.userInfoThirdKey, loginCount);
                                              //用户登录完成后，获取用户VIP和积分信息
                                              VipManager.getInstance(context).update("", null);
                                              showToast("\u767b\u5f55\u6210\u529f");
                                              RxBus.get().post("refresh", new CouponEvent("userinfo"));
                                              RxBus.get().post("refresh", new CouponEvent("hide_logining"));
                                              cb.onSuccess();
                                              // Anything thrown while reading the device id or
                                              // user id is logged, not rethrown, so it cannot
                                              // disturb a success that was already delivered.
                                              try {
                                                  String customuid = Utils.getDeviceId(context);
                                                  String uid = UserProfile.getInstance().userId;
                                                  if (StringUtil.isNotEmpty(uid) && !"0".equals(uid)) {
                                                  }
                                              } catch (SecurityException e) {
                                                  com.socks.library.KLog.e("GravityEngine", "GravityEngine init failed (SecurityException): " + e.getMessage());
                                              } catch (Throwable t) {
                                                  com.socks.library.KLog.e("GravityEngine", "GravityEngine init failed: " + t.getMessage());
                                              }
                                          }
                                      },
                    paramsInfos.authtype,
                    paramsInfos.authname,
                    paramsInfos.authpassword,
                    paramsInfos.name,
                    paramsInfos.sex,
                    "",
                    "",
                    "",
                    "",
                    paramsInfos.photo,
                    paramsInfos.authunionid);
        }
    };

    /**
     * Private; instances come only from getInstance, so only the first context passed is ever
     * stored.
     */
    private LoginManager(Context ct) {
        context = ct;
    }

    /**
     * The method lock keeps two threads from creating separate instances.
     */
    public static synchronized LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager(context);
        }
        return instance;
    }

    /**
     * Only enqueues the message. The login runs later on the handler's thread, so this returns
     * before any callback fires.
     */
    public void sendSmsCode(String mobile, final LoginCallback callBack) {
        callback = callBack;
        Message msg = new Message();
        msg.what = 0;
        msg.obj = new Object[]{mobile, callBack};
        smsHandler.sendMessage(msg);

    }

    /**
     * Same hand-off as sendSmsCode, with ParamsInfos in slot 0.
     */
    public void login(ParamsInfos paramInfo, final LoginCallback callBack) {
        callback = callBack;
        Message msg = new Message();
        msg.what = 0;
        msg.obj = new Object[]{paramInfo, callBack};
        loginHandler.sendMessage(msg);
    }


    private void showToast(String msg) {
        if (context instanceof Activity) {
        }
    }

    /**
     * Each login path calls onSuccess or onFailed for every request it finishes.
     */
    public interface LoginCallback {
        void onSuccess();

        void onFailed(String error);
    }

}
