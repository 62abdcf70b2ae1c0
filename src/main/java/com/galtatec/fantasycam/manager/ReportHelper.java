/*
 * Lazy singleton that forwards payment, order, register, start and event reports to RetainManager,
 * passing null as the final argument of each call.
 */
package com.galtatec.fantasycam.manager;

import android.content.Context;

import com.fenvero.common.report.RetainManager;

public class ReportHelper {
    private static ReportHelper instance = null;

    public static ReportHelper getInstance() {
        if (instance == null) {
            synchronized (ReportHelper.class) {
                if (instance == null) {
                    instance = new ReportHelper();
                }
            }
        }
        return instance;
    }

    public void reportPayment(Context ct, final String fee) {
        // Only the context reaches RetainManager here.
        RetainManager.getInstance().reportPay(ct, null);
    }

    public void reportOrder(Context ct, String fee, String orderId, String productId) {
        // Passes fee, order id and product id in that order.
        RetainManager.getInstance().reportPayOrder(ct, fee, orderId, productId, null);
    }

    public void reportRegister(Context ct) {
        RetainManager.getInstance().reportRegister(ct, null);
    }

    public void reportStart(Context ct) {
        // App start is reported through reportActive.
        RetainManager.getInstance().reportActive(ct, null);
    }

    public void reportEvent(Context ct) {
        // reportEvent is sent as RetainManager's reportKeep.
        RetainManager.getInstance().reportKeep(ct, null);
    }
}
