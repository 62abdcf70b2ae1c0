/*
 * Registers or logs in an account with the chat backend by posting command 1066 with the account,
 * auth type and profile fields taken from the UserProfile singleton, then reduces the reply to a
 * success or failure string for the caller. The request is started from a new background thread,
 * so register returns at once. On success the server's telephone value is written back into
 * UserProfile before onSuccess runs, so code reacting to the callback already sees it. Server
 * errors, parse errors and exceptions while building the request all end in onFailed with a
 * message string.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.google.gson.Gson;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证API
 */
public class AuthApi {

    /**
     * Outcome of register: on success the server's descinfo text, on failure either that text, a
     * fixed hint or the network_error string.
     */
    public interface AuthCallback {
        public void onSuccess(String info);

        public void onFailed(String info);
    }

    /**
     * Used to resolve the network_error string resource and handed on to ApiClient with each
     * request.
     */
    Context context;
    public AuthApi(Context context) {
        this.context = context;
    }

    /**
     * 注册登录
     */
    public void register(final AuthCallback callback, final String account, final String type) {
        // At least the failure from the outer catch is delivered on this background thread, so a
        // UI caller must switch threads itself before touching views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> param = new HashMap<>();
                    param.put("authtype", type);
                    param.put("authname", account);
                    param.put("authpassword", account+"andaimhxj");//密码为账号后面+固定串
                    param.put("name", UserProfile.getInstance().name);// 用户名
                    param.put("sex", "" + UserProfile.getInstance().sex);// 用户性别
                    param.put("qq", UserProfile.getInstance().qq);// 用户qq
                    // The same account value fills both authname and telephone.
                    param.put("telephone", account);// 用户手机号码
                    param.put("weixin", UserProfile.getInstance().weixin);// 用户微信号
                    param.put("email", UserProfile.getInstance().email);// 用户email号
                    param.put("photo", UserProfile.getInstance().photo);// 头像图片
                    // Location fields are always sent as empty strings.
                    param.put("province", "");
                    param.put("city", "");
                    param.put("area", "");
                    ApiClient.requestChat(context, "1066", new Gson().toJson(param), new RequestCallback() {
                        @Override
                        public void onFailed(String info) {
                            callback.onFailed(info);
                        }

                        @Override
                        public void onSuccess(String info) {
                            try {
                                JSONObject object = new JSONObject(info);
                                String status = object.getString("status");
                                // Status is compared as a string. Example:
                                // {"status":"0","telephone":"t","descinfo":"ok"} stores "t" in
                                // UserProfile and calls onSuccess("ok"). A reply with status "0"
                                // but no telephone key throws in getString and ends in the catch
                                // below instead.
                                if(status.equals("0")){
                                    //success
                                    UserProfile.getInstance().telephone = object.getString("telephone");
                                    callback.onSuccess(object.getString("descinfo"));
                                }else if (status.equals("100027")){
                                    callback.onFailed("请检查权限或升级版本");
                                }else{
                                    callback.onFailed(object.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed(context.getString(R.string.network_error));
                            }
                        }
                    });
                } catch (Exception ex) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
