/*
 * Fetches lists of rechargeable products from the biz service with command 10201.
 * loadChargeProducts filters by product type and goes through requestBizBasePath with the
 * "/biz/product/" path, while loadAllChargeProducts sends no type and uses requestBizBase. Both
 * start a background thread, send apiversion "0" as JSON, parse the reply into Data with Gson, and
 * pass data.data to the callback when code is 0 or data.msg otherwise.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.google.gson.Gson;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.bean.ChargeInfoV2;
import com.galtatec.fantasycam.network.bean.Data;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值商品相关API
 */
public class ChargeProductApi {

    /**
     * Result of either loader: the product list from the reply's data field, or a failure message.
     */
    public interface ChargeProductsCallback {
        public void onSuccess(List<ChargeInfoV2> productList);

        public void onFailed(String info);
    }

    /**
     * Used for the network_error string and passed through to ApiClient.
     */
    Context context;
    public ChargeProductApi(Context context) {
        this.context = context;
    }

    /**
     * 加载商品信息
     */
    public void loadChargeProducts(final String productType, final ChargeProductsCallback callback) {
        // The request is started off the calling thread, so the method returns before any
        // callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> param = new HashMap<>();
                    param.put("apiversion", "0");
                    param.put("producttype", productType);
                    // Same command code as loadAllChargeProducts; the difference is the explicit
                    // base path and the producttype parameter.
                    ApiClient.requestBizBasePath(context, "10201","/biz/product/", new Gson().toJson(param), new RequestCallback() {
                        @Override
                        public void onFailed(String info) {
                            callback.onFailed(info);
                        }

                        @Override
                        public void onSuccess(String info) {
                            // Example: {"code":0,"data":[...]} passes the parsed list on;
                            // {"code":5,"msg":"x"} calls onFailed("x").
                            Data data = new Gson().fromJson(info, Data.class);
                            if (data.code == 0) {
                                List<ChargeInfoV2> productList = data.data;
                                callback.onSuccess(productList);
                            } else {
                                callback.onFailed(data.msg);
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * 加载充值商品
     */
    public void loadAllChargeProducts(final ChargeProductsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> param = new HashMap<>();
                    param.put("apiversion", "0");
                    // No producttype is sent and no path is given, so the request goes to the
                    // default biz base.
                    ApiClient.requestBizBase(context, "10201", new Gson().toJson(param), new RequestCallback() {
                        @Override
                        public void onFailed(String info) {
                            callback.onFailed(info);
                        }

                        @Override
                        public void onSuccess(String info) {
                            // Parsed and judged exactly as in loadChargeProducts.
                            Data data = new Gson().fromJson(info, Data.class);
                            if (data.code == 0) {
                                List<ChargeInfoV2> productList = data.data;
                                callback.onSuccess(productList);
                            } else {
                                callback.onFailed(data.msg);
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Unlike loadChargeProducts, the exception is dropped without a stack trace
                    // before the generic error is reported.
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
