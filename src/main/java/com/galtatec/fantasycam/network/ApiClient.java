/*
 * Sends JSON POST requests over RxHttp to several server route families, each with an entry method
 * that uses the Context as lifecycle owner when it is one, a post method that builds and
 * subscribes to the request, a retry method and a reply parser. Each post method checks
 * connectivity, posts cmd and param as a JSON body, observes the reply on the Android main thread
 * and hands it to its parser. On error the retry method calls the same post method again with
 * count plus one, so the count parameter carries the attempt number through the recursion. The
 * ResultCallback parsers map the whole reply onto the callback's captured type, while the
 * RequestCallback parsers pass the raw string through.
 */
package com.galtatec.fantasycam.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonParser;
import com.fenvero.common.utils.DateUtils;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.network.rxhttp.ApiConfig;
import com.galtatec.fantasycam.utils.GsonUtils;
import com.galtatec.fantasycam.utils.Utils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class ApiClient {

    /**
     * Retry limit: failed attempts with count 0 through 4 are re-sent, so a request is tried at
     * most six times (count 0 to 5) before the final "999" failure.
     */
    private static final int maxRequestNum = 5;

    /**
     * /aimhxj/api/ 相关
     */
    public static <T> void requestAimhxj(Context context, String cmd, String json, final ResultCallback<T> callback) {
        // A Context that is also a LifecycleOwner is used to bind the request; any other Context
        // sends with no owner.
        if (context instanceof LifecycleOwner) {
            postAimhxj(context, (LifecycleOwner) context, cmd, json, 0, callback);
        } else {
            postAimhxj(context, null, cmd, json, 0, callback);
        }
    }

    /**
     * /aimhxj/api/ 请求，失败时重试
     */
    @SuppressLint("CheckResult")
    public static <T> void postAimhxj(Context context, LifecycleOwner owner, String cmd, String json, int count, final ResultCallback<T> callback) {
        // Checked again on every retry, so losing the network during retries ends with code "500"
        // rather than "999".
        if (!Utils.isHasNet(context)) {
            callback.onFailed("500", "没有网络,请联网");
            return;
        }
        // Each attempt builds a fresh timestamp into the URL, and the relative path gets the
        // writing-url domain only when none is present. The json string must parse as a JSON
        // object, or getAsJsonObject throws here, synchronously to the caller, before anything is
        // subscribed.
        final Observable<String> observable = RxHttp
                .postJson("/aimhxj/api/c=" + cmd + "&v=9.0&a=andaimhxj&t=" + DateUtils.getTimeStamp())
                .setDomainToWritingUrlIfAbsent()
                .add("cmd", ApiConfig.getCmd(cmd))
                .add("param", JsonParser.parseString(json).getAsJsonObject())
                .toObservableString()
                .observeOn(AndroidSchedulers.mainThread());
        if (owner != null) {
            // RxLife ties the subscription to the owner's lifecycle; each reply goes to
            // parseTypedReply and each error to retryAimhxj with the current count.
            observable.to(RxLife.to(owner)).subscribe(s -> parseTypedReply(callback, s), e -> retryAimhxj(count, context, owner, cmd, json, callback, e));
        } else {
            observable.subscribe(s -> parseTypedReply(callback, s), e -> retryAimhxj(count, context, owner, cmd, json, callback, e));
        }
    }

    private static <T> void retryAimhxj(int requestNum, Context context, LifecycleOwner owner, String cmd, String json, final ResultCallback<T> callback, Throwable throwable) throws Throwable {
        // The throwable is not inspected: every kind of error is re-sent at once, with no delay,
        // until the limit is reached.
        if (requestNum < maxRequestNum) {
            postAimhxj(context, owner, cmd, json, requestNum + 1, callback);
        } else {
            callback.onFailed("999", "数据获取失败");
        }
    }

    /**
     * 返回结果并解析
     */
    private static <T> void parseTypedReply(ResultCallback<T> callback, String data) throws Throwable {
        try {
            // Code is read with optString, so a numeric 0 and a string "0" both count as success;
            // e.g. {"code":1,"msg":"x"} yields onFailed("1","x"), and a missing code reads as
            // empty and fails with an empty code.
            JSONObject json = new JSONObject(data);
            String code = json.optString("code");
            if ("0".equals(code)) {
                // The whole reply, not a single data field, is mapped onto the type captured by
                // the callback.
                T t = GsonUtils.buildGson().fromJson(data, callback.getType());
                callback.onSuccess(t);
            } else {
                callback.onFailed(code, json.optString("msg"));
            }
        } catch (Exception e) {
            // Malformed JSON, Gson mapping errors and anything thrown by onSuccess itself all land
            // here and are reported as "999".
            callback.onFailed("999", "数据解析失败");
            e.printStackTrace();
        }
    }

    /**
     * Same owner selection as requestAimhxj, but results arrive as raw strings through
     * RequestCallback.
     */
    public static void requestChat(Context context, String cmd, String json, RequestCallback callback) {
        if (context instanceof LifecycleOwner) {
            postChat(context, (LifecycleOwner) context, cmd, json, 0, callback);
        } else {
            postChat(context, null, cmd, json, 0, callback);
        }
    }

    /**
     * chat
     */
    @SuppressLint("CheckResult")
    public static void postChat(Context context, LifecycleOwner owner, String cmd, String json, int count, RequestCallback callback) {
        if (!Utils.isHasNet(context)) {
            callback.onFailed("500", "没有网络,请联网");
            return;
        }
        // No domain is set on this route and c comes last in the query; param goes through
        // GsonUtils.jsonToBean into a HashMap rather than a Gson JsonObject.
        final Observable<String> observable = RxHttp
                .postJson("/chat/api.php?v=9.0&t=" + DateUtils.getTimeStamp() + "&a=andaimhxj&c=" + cmd)
                .add("cmd", ApiConfig.getCmd(cmd))
                .add("param", GsonUtils.jsonToBean(json, HashMap.class))
                .toObservableString()
                .observeOn(AndroidSchedulers.mainThread());
        if (owner != null) {
            observable.to(RxLife.to(owner));
        }
        // Replies go to parseDescBody; errors go to retryChat, which re-posts with count plus one.
        observable.subscribe(s -> parseDescBody(callback, s), e -> retryChat(count, context, owner, cmd, json, callback, e));
    }

    private static void retryChat(int requestNum, Context context, LifecycleOwner owner, String cmd, String json, final RequestCallback callback, Throwable throwable) throws Throwable {
        if (requestNum < maxRequestNum) {
            postChat(context, owner, cmd, json, requestNum + 1, callback);
        } else {
            callback.onFailed("999", "数据获取失败");
        }
    }

    /**
     * 对应的解析
     */
    private static void parseDescBody(RequestCallback callback, String s) throws Throwable {
        try {
            // getString throws JSONException when code or descinfo is missing, which ends in the
            // fixed failure message. Only the single-message onFailed is used, so no code reaches
            // the caller.
            JSONObject json = new JSONObject(s);
            if (json.getString("code").equals("0")) {
                callback.onSuccess(s);
            } else {
                callback.onFailed(json.getString("descinfo"));
            }
        } catch (JSONException e) {
            callback.onFailed("数据获取失败");
            e.printStackTrace();
        }
    }

    /**
     * Shared fallback path used by requestDefaultPath, and by requestOptionalPath when its path is
     * empty.
     */
    private static String placeholderPath = "";

    public static <T> void requestDefaultPath(Context context, String cmd, String json, final ResultCallback<T> callback) {

        if (context instanceof LifecycleOwner) {
            // Takes the /tools/photo/api/ flow with the placeholder path; postToolsPhoto applies
            // its own default route when the path it receives is empty.
            postToolsPhoto(context, (LifecycleOwner) context, cmd, placeholderPath, json, 0, callback);
        } else {
            postToolsPhoto(context, null, cmd, placeholderPath, json, 0, callback);
        }
    }

    public static <T> void requestResourceAi(Context context, String cmd, String json, final ResultCallback<T> callback) {

        if (context instanceof LifecycleOwner) {
            // Fixed /resource/ai/ route on the common domain, parsed by parseTypedBody.
            postWithPath(context, (LifecycleOwner) context, cmd, "/resource/ai/", json, 0, callback);
        } else {
            postWithPath(context, null, cmd, "/resource/ai/", json, 0, callback);
        }
    }

    /**
     * 传入路径，其余同上
     */
    public static <T> void requestOptionalPath(Context context, String cmd, String path, String json, final ResultCallback<T> callback) {

        if (context instanceof LifecycleOwner) {
            // An empty or null path is swapped for placeholderPath, and postWithPath then applies
            // /biz/base/api/ if the path is still empty.
            postWithPath(context, (LifecycleOwner) context, cmd, TextUtils.isEmpty(path) ? placeholderPath : path, json, 0, callback);
        } else {
            postWithPath(context, null, cmd, TextUtils.isEmpty(path) ? placeholderPath : path, json, 0, callback);
        }
    }

    /**
     * 传入路径，走 /tools/photo/api/ 流程
     */
    public static <T> void requestWithPath(Context context, String cmd, String path, String json, final ResultCallback<T> callback) {

        // Unlike requestOptionalPath, the path is passed through unchanged, and postToolsPhoto
        // alone decides the empty-path default.
        if (context instanceof LifecycleOwner) {
            postToolsPhoto(context, (LifecycleOwner) context, cmd, path, json, 0, callback);
        } else {
            postToolsPhoto(context, null, cmd, path, json, 0, callback);
        }
    }

    public static void requestBizBase(Context context, String cmd, String json, final RequestCallback callback) {
        // Defaults to the /biz/base/api/ route and returns the raw reply string through
        // RequestCallback.
        if (context instanceof LifecycleOwner) {
            postBizBase(context, (LifecycleOwner) context, cmd, "/biz/base/api/", json, 0, callback);
        } else {
            postBizBase(context, null, cmd, "/biz/base/api/", json, 0, callback);
        }
    }

    /**
     * 传入路径，其余同上
     */
    public static void requestBizBasePath(Context context, String cmd, String path, String json, final RequestCallback callback) {
        if (context instanceof LifecycleOwner) {
            postBizBase(context, (LifecycleOwner) context, cmd, path, json, 0, callback);
        } else {
            postBizBase(context, null, cmd, path, json, 0, callback);
        }
    }

    /**
     * 数据回调
     */
    @SuppressLint("CheckResult")
    public static <T> void postWithPath(Context context, LifecycleOwner owner, String cmd, String path, String param, int count, final ResultCallback<T> callback) {
        if (!Utils.isHasNet(context)) {
            callback.onFailed("500", "没有网络,请联网");
            return;
        }
        // The query is appended straight after the path with no separator added, so any needed "?"
        // or "/" must already end the path; e.g. path "/resource/ai/" and cmd "7" give
        // "/resource/ai/c=7&v=9.0&a=andaimhxj&t=" followed by the timestamp.
        final Observable<String> observable = RxHttp
                .postJson((TextUtils.isEmpty(path) ? "/biz/base/api/" : path) + "c=" + cmd + "&v=9.0&a=andaimhxj&t=" + DateUtils.getTimeStamp())
                .setDomainToCommonUrlIfAbsent()
                .add("cmd", ApiConfig.getCmd(cmd))
                .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                .toObservableString()
                .observeOn(AndroidSchedulers.mainThread());
        if (owner != null) {
            observable.to(RxLife.to(owner));
        }
        // Replies go to parseTypedBody; errors go to retryWithPath, which passes the original path
        // on, so an empty path falls back to the default again on each attempt.
        observable.subscribe(s -> parseTypedBody(callback, s), e -> retryWithPath(count, context, owner, cmd, path, param, callback, e));
    }

    private static <T> void retryWithPath(int requestNum, Context context, LifecycleOwner owner, String cmd, String path, String param, final ResultCallback<T> callback, Throwable throwable) throws Throwable {
        if (requestNum < maxRequestNum) {
            postWithPath(context, owner, cmd, path, param, requestNum + 1, callback);
        } else {
            callback.onFailed("999", "数据获取失败");
        }
    }

    /**
     * 对应的解析
     */
    private static <T> void parseTypedBody(ResultCallback<T> callback, String s) throws Throwable {
        try {
            // Same rules as parseTypedReply: code is read with optString, "0" maps the whole reply
            // to the captured type, and any other code is reported together with msg.
            JSONObject json = new JSONObject(s);
            String code = json.optString("code");
            if ("0".equals(code)) {
                T t = GsonUtils.buildGson().fromJson(s, callback.getType());
                callback.onSuccess(t);
            } else {
                callback.onFailed(code, json.optString("msg"));
            }
        } catch (Exception e) {
            callback.onFailed("999", "数据解析失败");
            e.printStackTrace();
        }
    }


    /**
     * bizBase流程
     */
    @SuppressLint("CheckResult")
    public static void postBizBase(Context context, LifecycleOwner owner, String cmd, String path, String param, int count, final RequestCallback callback) {
        if (!Utils.isHasNet(context)) {
            callback.onFailed("500", "没有网络,请联网");
            return;
        }
        // Built like postWithPath, on the common domain with /biz/base/api/ as the default route,
        // but the reply goes to parseMsgBody and reaches the caller as a raw string.
        final Observable<String> observable = RxHttp
                .postJson((TextUtils.isEmpty(path) ? "/biz/base/api/" : path) + "c=" + cmd + "&v=9.0&a=andaimhxj&t=" + DateUtils.getTimeStamp())
                .setDomainToCommonUrlIfAbsent()
                .add("cmd", ApiConfig.getCmd(cmd))
                .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                .toObservableString()
                .observeOn(AndroidSchedulers.mainThread());
        if (owner != null) {
            observable.to(RxLife.to(owner));
        }
        observable.subscribe(s -> parseMsgBody(callback, s), e -> retryBizBase(count, context, owner, cmd, path, param, callback, e));
    }

    private static void retryBizBase(int requestNum, Context context, LifecycleOwner owner, String cmd, String path, String param, final RequestCallback callback, Throwable throwable) throws Throwable {
        if (requestNum < maxRequestNum) {
            postBizBase(context, owner, cmd, path, param, requestNum + 1, callback);
        } else {
            callback.onFailed("999", "数据获取失败");
        }
    }

    /**
     * 对应的解析
     */
    private static void parseMsgBody(RequestCallback callback, String s) throws Throwable {
        try {
            JSONObject json = new JSONObject(s);
            // Like parseDescBody, except that the failure message comes from msg; a missing code
            // or msg throws JSONException and ends in the fixed failure message.
            if (json.getString("code").equals("0")) {
                callback.onSuccess(s);
            } else {
                callback.onFailed(json.getString("msg"));
            }
        } catch (JSONException e) {
            callback.onFailed("数据获取失败");
            e.printStackTrace();
        }
    }

    /**
     * /tools/photo/api/流程
     */
    @SuppressLint("CheckResult")
    public static <T> void postToolsPhoto(Context context, LifecycleOwner owner, String cmd, String path, String param, int count, final ResultCallback<T> callback) {
        if (!Utils.isHasNet(context)) {
            callback.onFailed("500", "没有网络,请联网");
            return;
        }
        // Uses the AI-tool domain with /tools/photo/api/ as the default route; as in postAimhxj,
        // param must be a JSON object string, or getAsJsonObject throws before subscribing.
        final Observable<String> observable = RxHttp
                .postJson((TextUtils.isEmpty(path) ? "/tools/photo/api/" : path) + "c=" + cmd + "&v=9.0&a=andaimhxj&t=" + DateUtils.getTimeStamp())
                .setDomainToAiToolUrlIfAbsent()
                .add("cmd", ApiConfig.getCmd(cmd))
                .add("param", JsonParser.parseString(param).getAsJsonObject())
                .toObservableString()
                .observeOn(AndroidSchedulers.mainThread());
        if (owner != null) {
            observable.to(RxLife.to(owner));
        }
        observable.subscribe(s -> parseMappedBody(callback, s), e -> retryToolsPhoto(count, context, owner, cmd, path, param, callback, e));
    }

    private static <T> void retryToolsPhoto(int requestNum, Context context, LifecycleOwner owner, String cmd, String path, String param, final ResultCallback<T> callback, Throwable throwable) throws Throwable {
        if (requestNum < maxRequestNum) {
            postToolsPhoto(context, owner, cmd, path, param, requestNum + 1, callback);
        } else {
            callback.onFailed("999", "数据获取失败");
        }
    }

    /**
     * 对应的解析
     */
    private static <T> void parseMappedBody(ResultCallback<T> callback, String s) throws Throwable {
        try {
            JSONObject json = new JSONObject(s);
            String code = json.optString("code");
            if ("0".equals(code)) {
                callback.onSuccess(GsonUtils.buildGson().fromJson(s, callback.getType()));
            } else {
                // Failure message order: a message that ApiConfig maps from the code, then the
                // server's msg, then a fixed server-error text; e.g. code "42" with no mapping and
                // an empty msg is reported as "42" with the fixed text.
                String message = ApiConfig.getErrorMessage(code);
                String msg = json.optString("msg");
                if (TextUtils.isEmpty(message)) {
                    message = TextUtils.isEmpty(msg) ? "服务器异常,请稍候再试" : msg;
                }
                callback.onFailed(code, message);
            }
        } catch (Exception e) {
            callback.onFailed("999", "数据解析失败");
            e.printStackTrace();
        }
    }
}
