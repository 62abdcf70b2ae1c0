/*
 * Keeps the access token current. refreshToken reads the stored expiry in seconds and skips the
 * request unless the token is within an hour of expiring or force is set. Otherwise it requests
 * code "1106" and saves the returned token and expiry to preferences and AppInfo. startTokenTimer
 * runs this check at once and then every 30 minutes.
 */
package com.galtatec.fantasycam.manager;

import com.galtatec.fantasycam.AppInfo;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenManager {

    private static volatile TokenManager instance = null;

    public static TokenManager getInstance() {

        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }


    /**
     * 获取accessToken，force为true时直接重新获取
     */
    public void refreshToken(boolean force) {
        if (!force) {
            //判断要不要重取token
            long expires_time = (long) SPUtils.get("token_expires_time", 0L);//单位是秒
            long curr = System.currentTimeMillis() / 1000;//单位是秒
            //提前1小时更新
            if (expires_time - curr > 1800 * 2) {
                com.socks.library.KLog.d("keep old token");
                return;
            }
        }

        ApiClient.requestChat(BaseApplication.getInstance(), "1106", "", new RequestCallback() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String token = jsonObj.getString("access_token");
                    long expires_time = jsonObj.getLong("expires_time");//毫秒
                    // The server value is treated as milliseconds and divided by 1000 to match the
                    // seconds compared above.
                    SPUtils.put("token_expires_time", expires_time / 1000);//毫秒转成秒
                    SPUtils.put("access_token", token);
                    AppInfo.getInstance().setToken(token);

                } catch (JSONException e) {
                    // A malformed response leaves the stored token and expiry unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });

    }

    /**
     * Each call creates a new Timer with its own thread, so calling twice runs two independent
     * schedules.
     */
    public void startTokenTimer(){
        //定时器启动
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                refreshToken(false);
            }
        };
        // 两次执行时间间隔为1800秒
        timer.scheduleAtFixedRate(task, 0, 1800000L);
    }

}
