/*
 * Queries two chat-backend commands, 1104 for status info and 1113 for extra info, each with an
 * empty body, and hands the raw reply string to the caller when its status is "0". Unlike the
 * other API classes it starts no thread of its own and takes the application context at
 * construction. Status 100027 becomes a fixed permission or upgrade hint, other statuses forward
 * descinfo, and unparseable replies or startup exceptions become the network_error string.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息查询API
 */
public class InfoApi {

    /**
     * Application context from BaseApplication, used for ApiClient and the network_error string.
     */
    Context context;
    public InfoApi() {
        this.context = BaseApplication.getInstance();
    }

    /**
     * 加载状态信息
     */
    public void loadStatusInfo(final RequestCallback callback) {
        // requestChat is called directly on the caller's thread, with no wrapper thread.
        try {
            ApiClient.requestChat(context, "1104", "", new RequestCallback() {
                @Override
                public void onFailed(String info) {
                    callback.onFailed(info);
                }

                @Override
                public void onSuccess(String info) {
                    try {
                        JSONObject object = new JSONObject(info);
                        String status = object.getString("status");
                        // On success the whole reply JSON is passed on, not just descinfo, so the
                        // caller parses it again. Example: {"status":"0",...} gives onSuccess with
                        // that full text.
                        if(status.equals("0")){
                            //success
                            callback.onSuccess(info);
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

    /**
     * 加载额外的信息
     */
    public void loadExtraInfo(final RequestCallback callback) {
        try {
            // Same handling as loadStatusInfo, only the command code differs.
            ApiClient.requestChat(context, "1113", "", new RequestCallback() {
                @Override
                public void onFailed(String info) {
                    callback.onFailed(info);
                }

                @Override
                public void onSuccess(String info) {
                    try {
                        JSONObject object = new JSONObject(info);
                        String status = object.getString("status");
                        if(status.equals("0")){
                            //success
                            callback.onSuccess(info);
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

}
