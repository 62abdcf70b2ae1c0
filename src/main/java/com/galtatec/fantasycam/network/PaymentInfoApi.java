/*
 * Loads payment information from the biz service with command 10202 and an empty body, started
 * from a background thread. Success is judged by the reply's "code" field rather than "status",
 * and the full reply string is passed to the caller when it is "0"; code 100027 gives a fixed hint
 * and other codes forward descinfo.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付信息接口
 */
public class PaymentInfoApi {

    /**
     * Used for ApiClient and the network_error string.
     */
    Context context;
    public PaymentInfoApi(Context context) {
        this.context = context;
    }

    /**
     * 加载支付信息
     */
    public void loadPaymentInfo(final RequestCallback callback) {
        // The request starts off the calling thread, so the method returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient.requestBizBase(context, "10202", "", new RequestCallback() {
                        @Override
                        public void onFailed(String info) {
                            callback.onFailed(info);
                        }

                        @Override
                        public void onSuccess(String info) {
                            try {
                                JSONObject object = new JSONObject(info);
                                // Android's org.json getString also returns numbers as text, so
                                // both {"code":0} and {"code":"0"} count as success.
                                String code = object.getString("code");
                                if(code.equals("0")){
                                    //success
                                    callback.onSuccess(info);
                                }else if (code.equals("100027")){
                                    callback.onFailed("请检查权限或升级版本");
                                }else{
                                    callback.onFailed(object.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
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
