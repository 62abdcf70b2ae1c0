/*
 * Streams AI results from the chat service over server-sent events. Each public send method wraps
 * the caller's ParamsInfos in an envelope from buildParams with a command name, serialises it with
 * Gson, passes it to Base64DES.encrypt2 with the same numeric code that appears in the URL, and
 * posts it through startEventStream. Incoming JSON events are parsed as ChatInfo: sensitive-word
 * rejections are recorded in BanManager, reported through onBlocked and end the stream, while
 * other JSON events clear that record and go to onEvent. The lazily created singleton shares one
 * OkHttpClient and keeps only the most recent EventSource, which cancelRequests stops together
 * with the client's queued and running calls. sendBdStream also refuses to resend a request
 * identical to the last blocked one.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galtatec.fantasycam.AppInfo;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.manager.BanManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.bean.ChatInfo;
import com.galtatec.fantasycam.network.bean.IllegalBean;
import com.galtatec.fantasycam.network.bean.ParamsInfos;
import com.galtatec.fantasycam.network.interfaces.StreamCallback;
import com.galtatec.fantasycam.network.rxhttp.RxHttpConfig;
import com.galtatec.fantasycam.utils.Base64DES;
import com.galtatec.fantasycam.utils.GsonUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * 聊天接口客户端（SSE流式）
 */
public class ChatApiClient implements ChatApiAction {

    /**
     * Each sender appends its own "c=code&v=4&a=andaimhxj" string to this base.
     */
    public static final String baseUrl = RxHttpConfig.baseHost+"/chat/api/";
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance to another thread.
     */
    private volatile static ChatApiClient instance;
    /**
     * Set once by initClient from RxHttpConfig and shared by every stream this class opens.
     */
    private OkHttpClient httpClient;
    /**
     * Application context from BaseApplication, used for the device id when no user is logged in.
     */
    Context context;

    private ChatApiClient() {}

    private ChatApiClient(Context mContext){
        context = mContext;
    }

    /**
     * Each sender calls this just before startEventStream, which needs httpClient non-null to
     * build its factory.
     */
    private void initClient() {
        if(httpClient==null) {
            httpClient = RxHttpConfig.getOkHttpClient();
        }
    }

    /**
     * Double-checked locking: only the first call takes the lock and creates the instance, bound
     * to the application context.
     */
    public static ChatApiClient getInstance() {
        if (instance == null) {
            synchronized (ChatApiClient.class) {
                if (instance == null) {
                    instance = new ChatApiClient(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Builds a fresh envelope per request with only base filled; callers then set cmd and param.
     * Because timestamp changes on every call, envelopes are compared only by cmd and param in
     * sendBdStream.
     */
    @NonNull
    private ParamsInfos buildParams() {
        ParamsInfos paramsInfos = new ParamsInfos();
        ParamsInfos baseParams = new ParamsInfos();
        paramsInfos.base = baseParams;
        baseParams.sha1 = "09ad6f7b007f4f2bab768ee2fba43cd30764ee50";
        baseParams.userid = UserProfile.getInstance().userId;
        String deviceId = "";
        // A logged-in user's stored device id takes priority; otherwise the id is read from the
        // device through Utils.
        if (UserProfile.getInstance().isLoggedIn()) {
            deviceId = UserProfile.getInstance().deviceId;
        } else {
            deviceId = Utils.getDeviceId(context);
        }
        baseParams.deviceid = deviceId;
        baseParams.timestamp = System.currentTimeMillis()+"";
        baseParams.sid = "";
        baseParams.osid = "android";
        baseParams.lg = "zh_hans";
        baseParams.df = Utils.getAppChannel();
        // paramsInfos.base is the same object as baseParams, so these lines fill the same base
        // block.
        paramsInfos.base.version = Utils.getVersionName();
        paramsInfos.base.ua = AppInfo.getInstance().getUa();
        paramsInfos.base.ap = "wifi";
        paramsInfos.base.apiVersion = "2";
        paramsInfos.base.appId = "andaimhxj";
        paramsInfos.base.newFormat = true;
        return paramsInfos;
    }

    /**
     * Overwritten by every new stream, so only the latest one can be cancelled through this field.
     */
    private EventSource eventSource;

    /**
     * paramsInfos is the caller's inner request, whose content is echoed to onEvent; jsonObject is
     * the full envelope, recorded in BanManager when the server blocks it; encryptText is the
     * request body.
     */
    private void startEventStream(ParamsInfos paramsInfos, StreamCallback callback, String url, ParamsInfos jsonObject, String encryptText) {
        // The encrypted text is posted as the body under an application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encryptText);
        Request request = new Request.Builder().url(url).post(body).build();

        try {
            // The event source connects as soon as it is created; results arrive only through the
            // listener below.
            EventSource.Factory factory = EventSources.createFactory(httpClient);
             eventSource = factory.newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(final EventSource eventSource, final Response response) {
                    com.socks.library.KLog.d("onOpen");
                }

                @Override
                public void onEvent(final EventSource eventSource, final String id, final String type, final String data) {
                    com.socks.library.KLog.d(data);
                    // Only data starting with "{" is handled; any other event is logged and
                    // otherwise ignored.
                    if (data.startsWith("{")) {
                        // If parsing yields null, the block checks are skipped and the event is
                        // forwarded as normal.
                        ChatInfo dataBean = GsonUtils.jsonToBean(data, ChatInfo.class);
                        if (dataBean != null) {
                            // Three block cases are tried in order, first match wins: the message
                            // text embeds an illegalTexts JSON object, data carries a non-empty
                            // illegalTexts list, or code is 417 with a message mentioning
                            // sensitive words and data present. Each records the envelope, reports
                            // "400" through onBlocked, cancels the stream and returns.
                            if (dataBean.message != null && dataBean.message.contains("illegalTexts")) {
                                //含有敏感词
                                BanManager.getInstance().setSensitiveWord(GsonUtils.beanToJson(jsonObject));
                                // In this case the message string itself is parsed as an
                                // IllegalBean to get the word list and result text.
                                IllegalBean illegalBean = GsonUtils.jsonToBean(dataBean.message, IllegalBean.class);
                                List<String> illegalTexts = illegalBean.getIllegalTexts();
                                callback.onBlocked("400", illegalTexts, illegalBean.getResult());
                                eventSource.cancel();
                                return;
                            } else if (dataBean.data != null && null != dataBean.data.getIllegalTexts() && !dataBean.data.getIllegalTexts().isEmpty()) {
                                BanManager.getInstance().setSensitiveWord(GsonUtils.beanToJson(jsonObject));
                                callback.onBlocked("400", dataBean.data.getIllegalTexts(), dataBean.message);
                                eventSource.cancel();
                                return;
                            }else if(dataBean.code==417){
                                if(!StringUtil.isEmpty(dataBean.message)&& dataBean.message.contains("敏感词") && dataBean.data != null) {
                                    BanManager.getInstance().setSensitiveWord(GsonUtils.beanToJson(jsonObject));
                                    callback.onBlocked("400", dataBean.data.getIllegalTexts(), dataBean.data.outputContent);
                                    eventSource.cancel();
                                    return;
                                }
                            }
                        }
                        // Any forwarded event clears the recorded block, so an identical bdStream
                        // request is allowed again afterwards.
                        BanManager.getInstance().setSensitiveWord("");
                        // An empty event id is replaced with "0" before forwarding.
                        if(StringUtil.isEmpty(id)) {
                            callback.onEvent(eventSource,paramsInfos.content, "0", data);
                        }else {
                            callback.onEvent(eventSource,paramsInfos.content, id, data);
                        }
                    }
                }

                @Override
                public void onClosed(final EventSource eventSource) {
                    com.socks.library.KLog.d("onClosed");
                    if(callback!=null) {
                        callback.onClose();
                    }
                }

                // Connection errors and failed responses are only logged; the caller gets onFailed
                // with no details.
                @Override
                public void onFailure(final EventSource eventSource, final Throwable t, final Response response) {
                    com.socks.library.KLog.d("onFailure");
                    if(t!=null) {
                        com.socks.library.KLog.d("onFailure  " + t.getMessage());
                    }
                    if(response!=null) {
                        com.socks.library.KLog.d("onFailure  " + response.message());
                    }
                    callback.onFailed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Example of the shared send flow: code 1038 gives URL baseUrl + "c=1038&v=4&a=andaimhxj", the
     * envelope gets cmd "magicChatStream", and its JSON is encrypted with "1038" before streaming.
     */
    public void sendMagicChat(ParamsInfos paramsInfos, StreamCallback callBackListener){
        String baseUrl2 = baseUrl + "c=1038&v=4&a=andaimhxj";
        com.socks.library.KLog.d(baseUrl2);
        ParamsInfos info = buildParams();
        info.cmd = "magicChatStream";
        info.param = paramsInfos;
        Gson gson = new Gson();
        String jsonParams = gson.toJson(info);
        String encryptText = Base64DES.encrypt2(jsonParams, "1038");
        com.socks.library.KLog.d(jsonParams);
        com.socks.library.KLog.d(encryptText);
        initClient();
        startEventStream(paramsInfos, callBackListener, baseUrl2, info, encryptText);
    }

    /**
     * Same flow as sendMagicChat with code 1020 and cmd "pseudoBd".
     */
    public void sendPseudoBd(ParamsInfos paramsInfos, StreamCallback callBackListener){
        String baseUrl2 = baseUrl + "c=1020&v=4&a=andaimhxj";
        com.socks.library.KLog.d(baseUrl2);
        ParamsInfos info = buildParams();
        info.cmd = "pseudoBd";
        info.param = paramsInfos;
        Gson gson = new Gson();
        String jsonParams = gson.toJson(info);
        String encryptText = Base64DES.encrypt2(jsonParams, "1020");
        com.socks.library.KLog.d(jsonParams);
        com.socks.library.KLog.d(encryptText);
        initClient();
        startEventStream(paramsInfos, callBackListener, baseUrl2, info, encryptText);
    }
    /**
     * Same flow with code 1105 and cmd "imgComprehend".
     */
    public void sendImgComprehend(ParamsInfos paramsInfos, StreamCallback callBackListener){
        String baseUrl2 = baseUrl + "c=1105&v=4&a=andaimhxj";
        com.socks.library.KLog.d(baseUrl2);
        ParamsInfos info = buildParams();
        info.cmd = "imgComprehend";
        info.param = paramsInfos;
        Gson gson = new Gson();
        String jsonParams = gson.toJson(info);
        String encryptText = Base64DES.encrypt2(jsonParams, "1105");
        com.socks.library.KLog.d(jsonParams);
        com.socks.library.KLog.d(encryptText);
        initClient();
        startEventStream(paramsInfos, callBackListener, baseUrl2, info, encryptText);
    }

    /**
     * Cancels the latest stream and then every call on the shared client's dispatcher, which also
     * reaches streams no longer held in eventSource.
     */
    public void cancelRequests() {
        if(eventSource!=null) {
            eventSource.cancel();
        }
        if(httpClient!=null) {
            httpClient.dispatcher().cancelAll();
        }
    }

    /**
     * Same flow with code 1019 and cmd "pseudoMaxBd".
     */
    public void sendPseudoMaxBd(ParamsInfos paramsInfos, StreamCallback callBackListener){
        String baseUrl2 = baseUrl + "c=1019&v=4&a=andaimhxj";
        com.socks.library.KLog.d(baseUrl2);
        ParamsInfos info = buildParams();
        info.cmd = "pseudoMaxBd";
        info.param = paramsInfos;
        Gson gson = new Gson();
        String jsonParams = gson.toJson(info);
        String encryptText = Base64DES.encrypt2(jsonParams, "1019");
        com.socks.library.KLog.d(jsonParams);
        com.socks.library.KLog.d(encryptText);
        initClient();
        startEventStream(paramsInfos, callBackListener, baseUrl2, info, encryptText);
    }

    /**
     * Same flow with code 1012 and cmd "bdStream", plus a check against the last blocked request
     * before any network call.
     */
    public void sendBdStream(ParamsInfos paramsInfos, StreamCallback callBackListener){
        String baseUrl2 = baseUrl + "c=1012&v=4&a=andaimhxj";
        com.socks.library.KLog.d(baseUrl2);
        ParamsInfos info = buildParams();
        info.cmd = "bdStream";
        info.param = paramsInfos;
        Gson gson = new Gson();
        String jsonParams = gson.toJson(info);
        String encryptText = Base64DES.encrypt2(jsonParams, "1012");
        com.socks.library.KLog.d(jsonParams);
        com.socks.library.KLog.d(encryptText);
        // Compares only cmd and the JSON of param with the stored envelope, so differing
        // timestamps do not matter. Example: if a bdStream with a given param was blocked and
        // nothing has been forwarded since, resending that same param shows the hint and calls
        // onFailed without opening a stream.
        if(BanManager.getInstance().hasSensitiveWord()){
            ParamsInfos blocked = GsonUtils.jsonToBean(BanManager.getInstance().getSensitiveWord(), ParamsInfos.class);
            if(blocked != null && info.cmd.equals(blocked.cmd)
                    && GsonUtils.beanToJson(info.param).equals(GsonUtils.beanToJson(blocked.param))){
                // showText is not defined here and comes through ChatApiAction; the text asks the
                // user to adjust the wording and retry.
                showText("请调整文案后重试");
                callBackListener.onFailed();
                return;
            }
        }
        initClient();
        startEventStream(paramsInfos, callBackListener, baseUrl2, info, encryptText);
    }

}
