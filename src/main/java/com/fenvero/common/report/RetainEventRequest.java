/*
 * Reports app lifecycle events to the configured ad URL as one JSON "eventCall" request. send
 * queues the work on the shared TaskExecutor. The task merges the config fields gathered by
 * buildBaseJson with a vendor block and an event block, POSTs the result, and turns the response
 * status into ResultListener calls on the pool thread. A failed attempt resubmits the same call,
 * counted in retryCount, until the configured retry limit is reached.
 */
package com.fenvero.common.report;

import android.util.Log;

import com.fenvero.common.MySdk;
import com.fenvero.common.manager.TaskExecutor;
import com.fenvero.common.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class RetainEventRequest {
    private static final String TAG = "BizRetainEventRequest";

    /**
     * If the config is missing, the exception is caught here and an empty object is returned. If a
     * getter throws, the object holds whatever was filled so far. With org.json, putting a null
     * value removes the key, so unset fields are left out.
     */
    public JSONObject buildBaseJson() {
        JSONObject base = new JSONObject();
        try {
            if (MySdk.getInstance().getConfig() == null) {
                Log.e(TAG, "MySdk is not init");
                throw new Exception("MySdk is not init");
            }
            Log.e(TAG, MySdk.getInstance().getConfig().checkEmpty());
            base.put("sha1", MySdk.getInstance().getConfig().getSha1());
            base.put("df", MySdk.getInstance().getConfig().getDf());
            base.put("userid", MySdk.getInstance().getConfig().getUserid());
            base.put("sid", MySdk.getInstance().getConfig().getSid());
            base.put("deviceid", MySdk.getInstance().getConfig().getDeviceid());
            base.put("osid", MySdk.getInstance().getConfig().getOsid());
            base.put("lg", MySdk.getInstance().getConfig().getLg());
            base.put("version", MySdk.getInstance().getConfig().getVersion());
            base.put("ua", MySdk.getInstance().getConfig().getUa());
            base.put("model", MySdk.getInstance().getConfig().getUa());
            base.put("ap", "wifi");
            base.put("appid", MySdk.getInstance().getConfig().getAppid());
            base.put("uag", MySdk.getInstance().getConfig().getUag());
            base.put("imei", MySdk.getInstance().getConfig().getImei());
            base.put("oaid", MySdk.getInstance().getConfig().getOaid());
            base.put("oaidmd5", MySdk.getInstance().getConfig().getOaidmd5());
            base.put("androidid", MySdk.getInstance().getConfig().getAndroidid());
            base.put("androididmd5", MySdk.getInstance().getConfig().getAndroididmd5());
            base.put("ip", MySdk.getInstance().getConfig().getIp());
            base.put("idfa", MySdk.getInstance().getConfig().getIdfa());
            return base;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return base;
    }

    /**
     * Counts the retries made for this instance. Retries call send on the same object, so the
     * count carries across them. RetainManager creates a new instance for each report, so each
     * report starts at 0.
     */
    private int retryCount = 0;

    /**
     * Returns at once, and the listener is called later from a pool thread, so any UI update must
     * be posted to the main thread. The listener must be non-null, because both outcomes call it
     * directly.
     */
    public void send(RetainManager.EventType eventType, String value, String activation_time, String retain_time, final ResultListener listener) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no config this throws and lands in the retry path below. There, reading
                    // the retry limit fails too, so the inner catch reports the error.
                    String url = MySdk.getInstance().getConfig().getAdUrl();
                    URL mUrl = new URL(url);
                    JSONObject json = new JSONObject();
                    json.put("cmd", "eventCall");
                    //平台id
                    json.put("appid", MySdk.getInstance().getConfig().getAppid());
                    //base
                    json.put("base", buildBaseJson());
                    JSONObject vendor = new JSONObject();
                    JSONObject event = new JSONObject();
                    //上报通道号码
                    vendor.put("trackid", MySdk.getInstance().getConfig().getTrackId());
                    event.put("type", eventType.getType());
                    if (StringUtils.isNotEmpty(value)) {
                        event.put("value", value);
                    }
                    // The order fields are read from the config when this task runs, not when send
                    // was called. reportPayOrder stores them there beforehand.
                    if (eventType == RetainManager.EventType.PAY || eventType == RetainManager.EventType.PAY_ORDER) {
                        event.put("out_trade_no", MySdk.getInstance().getConfig().getOut_trade_no());
                        event.put("product_id", MySdk.getInstance().getConfig().getProduct_id());
                    }
                    // sendSimple passes a null activation_time, and putting null removes the key,
                    // so ACTIVE events sent through it carry no activation_time.
                    if (eventType == RetainManager.EventType.ACTIVE) {//激活时间activation_time
                        event.put("activation_time", activation_time);
                    }
                    // retain_time is the last reported retention day or, the first time, the
                    // activation day.
                    if (eventType == RetainManager.EventType.KEEP) {//激活时间activation_time  留存时间
                        event.put("activation_time", activation_time);
                        event.put("retain_time", retain_time);
                    }
                    json.put("vendor", vendor);
                    json.put("event", event);
                    Log.d(TAG, url);
                    Log.d(TAG, json.toString());
                    HttpURLConnection connection = (HttpURLConnection) mUrl.openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String content = json.toString();
                    String result = "";
                    try {
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        try {
                            dos.write(content.getBytes("utf8"));
                            dos.flush();
                        } finally {
                            dos.close();
                        }
                        // For HTTP codes of 400 and above, getInputStream throws an IOException,
                        // so such responses also take the retry path.
                        InputStream is = connection.getInputStream();
                        BufferedReader bf = new BufferedReader(new InputStreamReader(is));
                        String line;
                        try {
                            while ((line = bf.readLine()) != null) {
                                result += line;
                            }
                        } finally {
                            bf.close();
                        }
                    } finally {
                        // Runs even when writing or reading throws, so the connection is released
                        // before any retry.
                        connection.disconnect();
                    }
                    Log.d(TAG, result);
                    // A body that is not JSON, or that has no status, throws here and counts as a
                    // failed attempt.
                    JSONObject obj = new JSONObject(result);
                    String status = obj.getString("status");
                    // Status "0" passes the raw body to onSuccess, and "100027" gets a fixed
                    // message. Any other status forwards descinfo; if descinfo is absent,
                    // getString throws and the attempt is retried.
                    if (status.equals("0")) {
                        listener.onSuccess(result);
                    } else {
                        if (status.equals("100027")) {
                            listener.onFailed("请检查权限或升级版本");
                        } else {
                            listener.onFailed(obj.getString("descinfo"));
                        }
                    }
                } catch (Exception e) {
                    // Any exception above ends up here, including one thrown by the listener.
                    // Example with a limit of 2: the failures at counts 0 and 1 resubmit at once
                    // with no delay. The third failure resets the count and calls onFailed, so
                    // three attempts are made in total.
                    try {
                        //请求重试，请求失败后，可指定重试次数
                        if (retryCount < MySdk.getInstance().getConfig().getRequestRetryTimes()) {
                            retryCount = retryCount + 1;
                            send(eventType, value, activation_time, retain_time, listener);
                        } else {
                            retryCount = 0;
                            listener.onFailed(e.getMessage());
                        }
                    } catch (Exception exception) {
                        listener.onFailed(exception.getMessage());
                    }
                }
            }
        });

    }


    /**
     * onSuccess receives the raw response body, and onFailed receives a readable message or an
     * exception message.
     */
    public interface ResultListener {
        void onSuccess(String resp);

        void onFailed(String msg);
    }
}
