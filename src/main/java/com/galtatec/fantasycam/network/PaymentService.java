/*
 * Creates payment orders on the server and hands the payment payload to a PayCallback.
 * createAlipayOrder posts code "10402" with a product and coupon id and returns the "body" of the
 * nested pay data. createOrder posts code "1144" through the chat endpoint with price and
 * subscription fields and returns the top-level "data" string. Both report the order to
 * ReportHelper, and neither method starts a thread of its own, unlike the other services here.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvavik.module.gravity.helper.GravityEngineHelper;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.ReportHelper;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentService {
    Context context;

    public PaymentService(Context context) {
        this.context = context;
    }

    public void createAlipayOrder(final PayCallback callback, final double fee, final double originPrice, String type, String productId, String discountId, String trackingId) {
        try {
            // Only the pay code, product id and coupon id are sent; fee is used locally for
            // reporting.
            Map<String, String> params = new HashMap<>();
            params.put("paycode", "ALI_APP");
            params.put("productid", productId);
            params.put("coupoid", discountId);
            ApiClient.requestBizBasePath(this.context, "10402", "/biz/base/", new Gson().toJson(params), new RequestCallback() {
                @Override
                public void onFailed(String error) {
                    callback.onFailed(error);
                }

                @Override
                public void onSuccess(String data) {
                    try {
                        // Expects a reply shaped as {"data": {"outtradeno": ..., "paydata":
                        // {"body": ...}}}, and a missing key throws JSONException.
                        JSONObject jsonData = new JSONObject(data).getJSONObject("data");
                        JSONObject jsonPayData = jsonData.getJSONObject("paydata");
                        // The payment body is handed over before anything is reported, so an error
                        // while reading "outtradeno" happens after the caller already has the
                        // payload.
                        callback.onSuccess(jsonPayData.getString("body"));
                        String orderNo = jsonData.getString("outtradeno");
                        // The fee is reported as a plain string, so fee 30.0 gives "30.0", while
                        // the tracking call below gets 3000 for the same fee, along with the
                        // trackingId and a fixed channel label.
                        ReportHelper.getInstance().reportOrder(BaseApplication.getInstance(), "" + fee, orderNo, productId);
                        // amount is reported in cents
                        GravityEngineHelper.trackPayRecord((int) (fee * 100.0d), trackingId, "支付宝", "Order");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            callback.onFailed(this.context.getString(R.string.network_error));
        }
    }

    public void createOrder(final PayCallback callback, final double fee, final double originPrice, String type, String productName, String subSubject, String isSubscribe, String subscribePrice, String quantity) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("productName", productName);
            // fee and originPrice go through Utils.setFormat with the pattern "#.##" before
            // sending, while ReportHelper later receives the raw double as text.
            params.put("fee", Utils.setFormat("#.##", "" + fee));
            params.put("originPrice", Utils.setFormat("#.##", "" + originPrice));
            params.put("neednotifyadd", "1");
            params.put("subject", productName);
            params.put("quantity", quantity);
            params.put("isSubscribe", isSubscribe);
            params.put("subSubject", subSubject);
            params.put("subscribePrice", subscribePrice);
            // Unlike the other order calls, this one goes through requestChat and reads
            // "out_trade_no" and "data" from the top level of the reply.
            ApiClient.requestChat(this.context, "1144", new Gson().toJson(params), new RequestCallback() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String out_trade_no = jsonObject.getString("out_trade_no");
                        // Here the order is reported before the caller gets the data, and the
                        // product name is passed where the other methods pass a product id.
                        ReportHelper.getInstance().reportOrder(BaseApplication.getInstance(), "" + fee, out_trade_no, productName);
                        callback.onSuccess(jsonObject.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailed(String error) {
                    callback.onFailed(error);
                }

            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request become the localized network
            // error.
            callback.onFailed(this.context.getString(R.string.network_error));
        }
    }

    /**
     * Shared by both order methods: onSuccess carries the payload the client needs to start
     * payment, and onFailed carries a message for display.
     */
    public interface PayCallback {
        void onFailed(String err);

        void onSuccess(String data);
    }


}
