package com.galtatec.fantasycam.manager.pay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.galtatec.fantasycam.network.WxPaymentService;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: creates the order on the server (cmd 10401) and hands it to the WeChat SDK. When
 * the SDK does not take the request, the user is told the payment did not go through.
 */
public class WxPayManager {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static WxPayManager instance;

    public static synchronized WxPayManager getInstance(Context context) {
        if (instance == null) {
            instance = new WxPayManager();
        }
        return instance;
    }

    /**
     * @param type    order type, "1" for the app's products
     * @param count   number of items bought
     * @param coupoid coupon id, "0" for none
     */
    public void startPay(String productId, String type, double payAmount, double payPrice, int count, final Activity activity, String coupoid, String productName) {
        new WxPaymentService(activity).createWxOrder(new WxPaymentService.WxPayCallback() {
            @Override
            public void onFailed(String err) {
                Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWxOrderCreated(String partnerId, String prepayId, String nonceStr, String timestamp, String packageValue, String outTradeNo, String sign) {
                IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                api.registerApp(WX_APP_ID);
                PayReq req = new PayReq();
                req.appId = WX_APP_ID;
                req.partnerId = partnerId;
                req.prepayId = prepayId;
                req.nonceStr = nonceStr;
                req.timeStamp = timestamp;
                req.packageValue = packageValue;
                req.sign = sign;
                if (!api.sendReq(req)) {
                    Toast.makeText(activity, "微信支付未完成", Toast.LENGTH_SHORT).show();
                }
            }
        }, payAmount, payPrice, type, productId, coupoid);
    }
}
