/*
 * Singleton front end that turns app milestones into RetainEventRequest events: activation,
 * registration, payment, order payment and daily retention. Each report uses a fresh request and
 * wraps the caller's listener so that a null listener is tolerated. Activation and retention
 * depend on values kept through SpUtils: an active flag plus activation and retention dates. These
 * make activation one-time and retention at most one successful report per day.
 */
package com.fenvero.common.report;

import android.content.Context;
import android.util.Log;

import com.fenvero.common.MySdk;
import com.fenvero.common.utils.DateUtils;
import com.fenvero.common.utils.PathUtils;
import com.fenvero.common.utils.SpUtils;
import com.fenvero.common.utils.StringUtils;

public class RetainManager {
    private static final String TAG = "RetainManager2";
    private static volatile RetainManager instance;

    /**
     * Double-checked locking; volatile makes the fully built instance visible to threads that skip
     * the lock.
     */
    public static RetainManager getInstance() {
        if (instance == null) {
            synchronized (RetainManager.class) {
                if (instance == null) {
                    instance = new RetainManager();
                }
            }
        }
        return instance;
    }

    /**
     * The code is sent as event.type, and RetainEventRequest also uses the constant to pick which
     * extra event fields to add.
     */
    public enum EventType {
        ACTIVE("0"),
        REGISTER("1"),
        PAY("2"),
        KEEP("3"),
        PAY_ORDER("4");
        private String type;

        EventType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private void sendWithParams(EventType eventType, String value, String activation_time, String retain_time, final RetainEventRequest.ResultListener listener) {
        RetainEventRequest request = new RetainEventRequest();
        request.send(eventType, value, activation_time, retain_time, new RetainEventRequest.ResultListener() {
            @Override
            public void onSuccess(String resp) {
                if (listener != null) {
                    listener.onSuccess(resp);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
    }

    /**
     * Passes null dates, so the request leaves them out. The wrapper calls listener only when it
     * is not null.
     */
    private void sendSimple(EventType eventType, String value, RetainEventRequest.ResultListener listener)  {
        RetainEventRequest request = new RetainEventRequest();
        request.send(eventType, value, null, null, new RetainEventRequest.ResultListener() {
            @Override
            public void onSuccess(String resp) {
                if (listener != null) {
                    listener.onSuccess(resp);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
    }

    /**
     * 支付回传
     * 支付成功后回调用，替换为真实的支付金额
     */
    public void reportPay(final Context context, final RetainEventRequest.ResultListener listener){
        // With a missing config, the exception is only logged: nothing is sent and the listener is
        // never called.
        try {
            //替换真实的支付金额
            String value = MySdk.getInstance().getConfig().getFee();
            sendSimple(EventType.PAY, value, listener);
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    //根据订单上报
    //fee=支付金额|out_trade_no=订单号|product_id=商品id
    public void reportPayOrder(Context context,String fee,String out_trade_no,String product_id, RetainEventRequest.ResultListener listener) {
        try {
            //替换真实的支付金额
            MySdk.getInstance().getConfig().setOut_trade_no(out_trade_no);
            MySdk.getInstance().getConfig().setProduct_id(product_id);
            MySdk.getInstance().getConfig().setFee(fee);
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
        sendSimple(EventType.PAY_ORDER,fee,listener);
    }

    /**
     * 注册
     * 账号注册成功后回调
     */
    public void reportRegister(final Context context, final RetainEventRequest.ResultListener listener) {
        sendSimple(EventType.REGISTER, null, listener);
    }

    /**
     * Example: activation was on day A and no retention is recorded yet. A launch on day B sends
     * KEEP with both dates equal to A; on success it stores B, so further launches on B send
     * nothing. If no activation date is stored, nothing is sent.
     */
    public void reportKeep(final Context context, final RetainEventRequest.ResultListener listener) {
        String today = DateUtils.formatTimestamp(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");

        String activation_time = SpUtils.getActivationTime();
        String retain_time = SpUtils.getRetainTime();
        if (StringUtils.isEmpty(retain_time)) {
            retain_time = activation_time;
        }
        // Plain string equality, so stored dates must use the yyyy-MM-dd pattern that reportActive
        // writes. A failed send leaves the stored date unchanged, so the next call tries again.
        if (!StringUtils.isEmpty(retain_time) && !today.equals(retain_time)) {//判断是否是新的一天启动
            sendWithParams(EventType.KEEP, null, activation_time, retain_time, new RetainEventRequest.ResultListener() {
                @Override
                public void onSuccess(String resp) {
                    SpUtils.setRetainTime(today);
                }

                @Override
                public void onFailed(String msg) {
                }
            });
        }
    }

    /**
     * 激活
     * 第一次启动回调
     */
    public void reportActive(final Context context,final RetainEventRequest.ResultListener listener){
        // Sends only while the config path does not exist and the active flag is unset. Success
        // stores the flag and today's date, which makes later calls no-ops and gives reportKeep
        // its activation date. Failure stores nothing, so the next call tries again.
        try{
            String destPath = MySdk.getInstance().getConfig().getConfPath();
            if(!PathUtils.exists(destPath)&&!(boolean)SpUtils.get("active",false)){
                sendSimple(EventType.ACTIVE, null, new RetainEventRequest.ResultListener() {
                    @Override
                    public void onSuccess(String resp) {
                        SpUtils.put("active",true);
                        SpUtils.setActivationTime(DateUtils.formatTimestamp(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd"));
                        if(listener!=null){
                            listener.onSuccess(resp);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if(listener!=null){
                            listener.onFailed(msg);
                        }
                    }
                });
            }
        } catch (Exception exception){
            Log.e(TAG,exception.getMessage());
        }
    }
}
