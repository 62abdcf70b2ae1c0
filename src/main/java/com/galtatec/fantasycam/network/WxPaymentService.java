/*
 * Creates a mobile payment order under code "10401" on a background thread and hands the signing
 * fields for the client payment library to a WxPayCallback. The reply's "data" object supplies the
 * merchant id, nonce, timestamp, order number and sign, and its nested "paydata" supplies the
 * prepay id. The package value is the fixed string "Sign=WXPay". After the callback, the order is
 * reported through ReportHelper.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.ReportHelper;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WxPaymentService {
    Context context;

    public WxPaymentService(Context context) {
        this.context = context;
    }

    public void createWxOrder(@NonNull final WxPayCallback payCallback, final double fee, final double originPrice, String type, String productId, String discountId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the pay code, product id and coupon id are sent, and fee is used only
                    // for the report.
                    Map<String, String> params = new HashMap<>();
                    params.put("paycode", "WX_APP");
                    params.put("productid", productId);
                    params.put("coupoid", discountId);
                    ApiClient.requestBizBasePath(WxPaymentService.this.context, "10401", "/biz/base/", new Gson().toJson(params), new RequestCallback() {
                        @Override
                        public void onFailed(String error) {
                            payCallback.onFailed(error);
                        }

                        @Override
                        public void onSuccess(String data) {
                            // created records that onWxOrderCreated has already run, so an
                            // exception thrown later by the report call does not also trigger
                            // onFailed.
                            boolean created = false;
                            try {
                                JSONObject jSONObject = new JSONObject(data).getJSONObject("data");
                                JSONObject jSONObject2 = jSONObject.getJSONObject("paydata");
                                String orderNo = jSONObject.getString("outtradeno");
                                // The arguments follow the interface order: partnerId from
                                // "platformmchid", then prepayId, nonceStr from "randomstr",
                                // timestamp, the fixed package value, the order number and "sign".
                                // Any missing key throws before the callback and ends in onFailed.
                                payCallback.onWxOrderCreated(jSONObject.getString("platformmchid"), jSONObject2.getString("prepayId"), jSONObject.getString("randomstr"), jSONObject.getString("timestamp"), "Sign=WXPay", orderNo, jSONObject.getString("sign"));
                                created = true;
                                ReportHelper.getInstance().reportOrder(BaseApplication.getInstance(), "" + fee, orderNo, productId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (!created) {
                                    payCallback.onFailed(WxPaymentService.this.context.getString(R.string.network_error));
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while building or sending the request on the worker thread
                    // become the localized network error.
                    payCallback.onFailed(WxPaymentService.this.context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * onWxOrderCreated delivers the fields needed to launch payment, and onFailed carries a
     * message for display.
     */
    public interface WxPayCallback {
        void onFailed(String err);

        void onWxOrderCreated(String partnerId, String prepayId, String nonceStr, String timestamp, String packageValue, String outTradeNo, String sign);
    }
}
