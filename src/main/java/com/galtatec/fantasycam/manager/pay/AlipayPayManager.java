package com.galtatec.fantasycam.manager.pay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.galtatec.fantasycam.network.PaymentService;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.hwangjr.rxbus.RxBus;

import java.util.Map;

/**
 * Alipay: creates the order on the server (cmd 10402), pays it through the Alipay SDK and, on
 * success, posts "pay_vip_success" on the "refresh" bus so the screens reload rights.
 */
public class AlipayPayManager {

    private static AlipayPayManager instance;

    public static synchronized AlipayPayManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlipayPayManager();
        }
        return instance;
    }

    /**
     * @param type    order type, "1" for the app's products
     * @param count   number of items bought
     * @param coupoid coupon id, "0" for none
     */
    public void payWithCoupon(String productId, String type, double payAmount, double payPrice, int count, Activity activity, String coupoid, String productName) {
        new PaymentService(activity).createAlipayOrder(new PaymentService.PayCallback() {
            @Override
            public void onFailed(String err) {
                Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String orderInfo) {
                pay(activity, orderInfo);
            }
        }, payAmount, payPrice, type, productId, coupoid, productName);
    }

    /**
     * Subscription plans; the server prices the product, so the order is made as for
     * payWithCoupon, without a coupon.
     */
    public void payMembership(String productId, String type, double payAmount, double payPrice, int count, String productTitle, String isSubscribe, String originalPrice, String quantity, Activity activity) {
        payWithCoupon(productId, type, payAmount, payPrice, count, activity, "0", productTitle);
    }

    /**
     * PayTask blocks until Alipay returns, so it runs off the main thread. resultStatus "9000" is
     * paid, "6001" cancelled by the user.
     */
    private void pay(final Activity activity, final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result == null ? null : result.get("resultStatus");
            activity.runOnUiThread(() -> {
                if ("9000".equals(status)) {
                    Toast.makeText(activity, "支付成功!", Toast.LENGTH_SHORT).show();
                    RxBus.get().post("refresh", new CouponEvent("pay_vip_success"));
                } else if ("6001".equals(status)) {
                    Toast.makeText(activity, "支付已取消", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }
}
