/*
 * Requests a phone verification code on a new background thread by posting the telephone number to
 * command 10001 through ApiClient.requestOptionalPath, then reports the returned code or a generic
 * network-error string to the caller's RequestCallback. Calls that Utils.isFastDoubleClick(800)
 * flags return without any callback.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.google.gson.Gson;
import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.bean.AuthCodeData;
import com.galtatec.fantasycam.network.bean.BaseNetBean;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class AuthCodeSender {
    Context context;

    public AuthCodeSender(Context context) {
        this.context = context;
    }

    public void sendAuthCode(final RequestCallback callback, final String phone) {
        // The thread only builds the body and starts the request. The reply arrives later on the
        // main thread, but the offline check inside ApiClient and the catch below call onFailed on
        // this background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Utils.isFastDoubleClick(800)) {
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("telephone", phone);
                    map.put("signname", "千焦科技");
                    map.put("apiversion", "0");
                    // The empty path makes requestOptionalPath use its default route.
                    ApiClient.requestOptionalPath(AuthCodeSender.this.context, "10001", "", new Gson().toJson(map), new ResultCallback<BaseNetBean<AuthCodeData>>() {
                        @Override
                        public void onSuccess(BaseNetBean<AuthCodeData> data) {
                            // A non-zero code shows the server message as a toast and never calls
                            // the caller's callback.
                            if (data.getCode() == 0) {
                                callback.onSuccess(data.getData().getAuthcode() + "");
                            } else {
                                ToastUtils.show(context, data.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(String code, String msg) {
                            // The server code and message are dropped, so every failure becomes
                            // the same network-error string.
                            callback.onFailed(context.getString(R.string.network_error));

                        }
                    });

                } catch (Exception e) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();


    }

}
