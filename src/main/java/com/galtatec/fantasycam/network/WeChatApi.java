/*
 * Calls three WeChat HTTP endpoints, each on a new thread, and delivers results through callbacks
 * on that worker thread, so callers that touch views must post back to the main thread.
 * requestAccessToken gets an access token using an app id and secret from GrayControlManager. That
 * token is the input for requestWxaCode, which returns a code image as a Bitmap, and for
 * requestUrlLink, which returns a link string. Both of those point at pages/home/home in the
 * release environment and carry the current UserProfile userId. The shared cancelled flag gates
 * every callback.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.GrayControlManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class WeChatApi {

    Context context;

    public WeChatApi(Context context) {
        this.context = context;
    }

    /**
     * Shared by all requests of this instance and read from worker threads. A callback fires only
     * while it is false, and only requestAccessToken sets it, clearing it at the start.
     */
    private Boolean cancelled = false;

    /**
     * Sends the credentials in the query string with an empty POST body and reads access_token
     * from the JSON reply. An HTTP error, a reply without that key or any other exception ends in
     * onFailed with the network_error string.
     */
    public void requestAccessToken(RequestCallback callback) {
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String wxGetUrl = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=" +
                            GrayControlManager.getInstance().getWXGetUrlAppId() + "&secret=" + GrayControlManager.getInstance().getWXGetUrlSecretId();
                    URL url = new URL(wxGetUrl);
                    HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                    httpUrlConnection.setConnectTimeout(20 * 1000);
                    httpUrlConnection.setRequestMethod("POST");
                    httpUrlConnection.setDoOutput(true);
                    httpUrlConnection.setDoInput(true);
                    httpUrlConnection.setRequestProperty("Content-Type", "application/json");
                    httpUrlConnection.connect();
                    BufferedReader reader = null;
                    String ret = "";
                    try {
                    // Nothing is written here: the output stream is opened and closed only so the
                    // POST goes out with an empty body before the reply is read.
                    OutputStreamWriter writer = new OutputStreamWriter(httpUrlConnection.getOutputStream(), "UTF-8");
                    writer.flush();
                    writer.close();
                    InputStream in = httpUrlConnection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in));

                    String line;
                    // Lines are joined without their breaks. JSON tolerates this because a line
                    // break can only be whitespace between tokens.
                    while ((line = reader.readLine()) != null) {
                        ret += line;
                    }
                    } finally {
                        // Runs on success or failure, closing the reader and dropping the
                        // connection. An exception still propagates to the outer catch.
                        if (reader != null)
                            reader.close();
                        httpUrlConnection.disconnect();
                    }

                    JSONObject jo = new JSONObject(ret);

                    String accessToken = jo.getString("access_token");

                    if (cancelled == false && callback != null)
                        callback.onSuccess(accessToken);

                } catch (Exception e) {
                    if (cancelled == false && callback != null)
                        callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Posts page, env_version, width 280 and scene set to the userId, then decodes the reply body
     * as an image. A body that BitmapFactory cannot decode yields null and is reported through
     * onFailed.
     */
    public void requestWxaCode(String token, ImageCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String wxGetUrl = "https://api.weixin.qq.com/wxa/getwxacodeunlimit?" + "access_token=" + token;

                    URL url = new URL(wxGetUrl);

                    // 请求参数
                    JSONObject jo = new JSONObject();
                    jo.put("page", "pages/home/home");
                    jo.put("env_version", "release");
                    jo.put("width", 280);
                    jo.put("scene", UserProfile.getInstance().userId);
                    String json = jo.toString();

                    HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                    httpUrlConnection.setConnectTimeout(20 * 1000);
                    httpUrlConnection.setRequestMethod("POST");
                    httpUrlConnection.setDoOutput(true);
                    httpUrlConnection.setDoInput(true);
                    httpUrlConnection.setRequestProperty("Content-Type", "application/json");
                    httpUrlConnection.connect();

                    OutputStreamWriter writer = new OutputStreamWriter(httpUrlConnection.getOutputStream(), "UTF-8");
                    writer.write(json);
                    writer.flush();

                    InputStream in = null;
                    // Once the reply stream opens, it is decoded only while a callback can be
                    // delivered. When cancelled, or with no callback, the stream is closed unread
                    // and nothing is reported.
                    try {
                    in = httpUrlConnection.getInputStream();

                    //解析图片
                    if (cancelled == false && callback != null) {
                        Bitmap qr = BitmapFactory.decodeStream(in);
                        if (qr == null)
                            callback.onFailed(context.getString(R.string.network_error));
                        else
                            callback.onBitmap(qr);
                    }
                    } finally {
                        // Closes the stream and disconnects whether decoding succeeded or threw.
                        if (in != null)
                            in.close();
                        httpUrlConnection.disconnect();
                    }
                } catch (Exception e) {
                    if (cancelled == false && callback != null)
                        callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Posts path, a query of userid plus the userId, env_version and fixed expiry settings, and
     * returns url_link from the JSON reply. A missing key throws JSONException, which is reported
     * like any other error as network_error.
     */
    public void requestUrlLink(String token, RequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String wxGetUrl = "https://api.weixin.qq.com/wxa/generate_urllink?" + "access_token=" + token;
                    URL url = new URL(wxGetUrl);

                    // 请求参数
                    JSONObject jo = new JSONObject();
                    jo.put("path", "pages/home/home");
                    jo.put("query", "userid=" + UserProfile.getInstance().userId);
                    jo.put("env_version", "release");

                    jo.put("is_expire", true);
                    jo.put("expire_type", 1);
                    jo.put("expire_interval", 30);
                    String json = jo.toString();

                    HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                    httpUrlConnection.setConnectTimeout(20 * 1000);
                    httpUrlConnection.setRequestMethod("POST");
                    httpUrlConnection.setDoOutput(true);
                    httpUrlConnection.setDoInput(true);
                    httpUrlConnection.setRequestProperty("Content-Type", "application/json");
                    httpUrlConnection.connect();

                    BufferedReader reader = null;
                    String ret = "";
                    try {
                    OutputStreamWriter writer = new OutputStreamWriter(httpUrlConnection.getOutputStream(), "UTF-8");
                    writer.write(json);
                    writer.flush();
                    writer.close();

                    InputStream in = httpUrlConnection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in));

                    String line;
                    while ((line = reader.readLine()) != null) {
                        ret += line;
                    }
                    } finally {
                        if (reader != null)
                            reader.close();
                        httpUrlConnection.disconnect();
                    }

                    jo = new JSONObject(ret);

                    String link = jo.getString("url_link");

                    if (cancelled == false && callback != null)
                        callback.onSuccess(link);

                } catch (Exception e) {
                    if (cancelled == false && callback != null)
                        callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Both methods default to no-ops, so an implementer overrides only what it needs. Each is
     * called on the worker thread.
     */
    public interface ImageCallback {
        default void onBitmap(Bitmap bitmap) {}
        default void onFailed(String info) {}
    }
}
