package com.galtatec.fantasycam.network;

import android.content.Context;

import com.galtatec.fantasycam.network.interfaces.RequestCallback;

/**
 * Request helpers for screens that only need the raw reply string.
 */
public class ApiRequest {

    /**
     * Posts cmd with the JSON param to /biz/base/api/. The callback gets the raw reply when code
     * is "0", otherwise onFailed(msg).
     */
    public static void requestBizBase(Context context, String cmd, String json, RequestCallback callback) {
        ApiClient.requestBizBase(context, cmd, json, callback);
    }
}
