/*
 * Opens server-sent-event streams to a chat endpoint and hands their events to a StreamCallback.
 * Each of the three stream methods builds the same request envelope: a command name, a base block
 * of user, device and app fields, and a param block. It turns that envelope into JSON with Gson,
 * encrypts it with Base64DES under a per-endpoint code, and POSTs it to a URL under
 * ApiConfig.writingUrl. All requests share one lazily built OkHttpClient, and the most recently
 * opened EventSource is kept in a field so cancel() can stop it. The magic-chat variant also
 * checks each event for blocked text and batches streamed text before forwarding it.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.google.gson.Gson;
import com.galtatec.fantasycam.AppInfo;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.manager.BanManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.bean.ChatInfo;
import com.galtatec.fantasycam.network.bean.IllegalBean;
import com.galtatec.fantasycam.network.bean.ParamsInfos;
import com.galtatec.fantasycam.network.interfaces.StreamCallback;
import com.galtatec.fantasycam.network.rxhttp.ApiConfig;
import com.galtatec.fantasycam.utils.Base64DES;
import com.galtatec.fantasycam.utils.GsonUtils;
import com.galtatec.fantasycam.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * Singleton reached through getInstance, which binds it to the application context.
 */
public class ChatStreamClient {
    /**
     * volatile is required by the double-checked locking in getInstance, so other threads never
     * see a partly constructed instance.
     */
    private volatile static ChatStreamClient instance;
    /**
     * Holds only the latest stream, since each stream method overwrites it. Earlier streams are
     * then stopped only through the dispatcher-wide cancel in cancel().
     */
    private EventSource eventSource;
    /**
     * Created lazily by initClient and reused for every stream afterwards.
     */
    private OkHttpClient client;
    /**
     * Application context from getInstance; the stream methods use it to compute a device id when
     * no user is logged in.
     */
    Context context;

    private ChatStreamClient() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second, inside the lock,
     * stops two racing threads from each creating one.
     */
    public static ChatStreamClient getInstance() {
        if (instance == null) {
            synchronized (ChatStreamClient.class) {
                if (instance == null) {
                    instance = new ChatStreamClient(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Builds the client once, on the first stream call. The 180-second connect, write and read
     * timeouts leave room for long gaps between streamed events. The pool keeps up to 20 idle
     * connections alive for 5 minutes.
     */
    private void initClient() {
        if(client == null) {
            client = new OkHttpClient.Builder().connectTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)

                    .connectionPool(new ConnectionPool(20, 5,
                            TimeUnit.MINUTES)).build();
        }
    }

    /**
     * Sends the query as param.content under the bdStream command, encrypted with the same code
     * that appears as c in the URL. JSON events are passed to the callback unchanged.
     */
    public void streamBdChat(String query,
                             StreamCallback callback){
        final String url = ApiConfig.writingUrl + "/chat/api/c=1012&v=4&a=andaimhxj";

        com.socks.library.KLog.d(url);
        ParamsInfos params = new ParamsInfos();
        params.cmd = "bdStream";
        ParamsInfos base = new ParamsInfos();
        params.base = base;
        base.sha1 = "f826503026a76648bc85ab3c4f6fd890ebdb0d30";
        base.userid = UserProfile.getInstance().userId;
        // The timestamp is sent as the decimal string of the current epoch milliseconds.
        base.timestamp = System.currentTimeMillis() + "";
        String deviceId = "";
        // A logged-in user sends the device id stored in the profile; otherwise it is computed
        // from the application context.
        if(UserProfile.getInstance().isLoggedIn()){
            deviceId = UserProfile.getInstance().deviceId;
        }else{
            deviceId = Utils.getDeviceId(context);
        }
        base.deviceid = deviceId;
        base.sid = "";
        base.osid = "android";
        base.lg = "zh_hans";
        base.df = Utils.getAppChannel();
        base.version = Utils.getVersionName();
        base.ua = AppInfo.getInstance().getUa();
        base.ap = "wifi";
        base.apiVersion = "2";
        base.appId = "andaimhxj";

        ParamsInfos param = new ParamsInfos();
        params.param = param;
        param.content = query;

        Gson gson = new Gson();
        String infos = gson.toJson(params);
        // The request body carries this encrypted string, not the JSON in infos, even though the
        // media type below says JSON.
        String finalInfos = Base64DES.encrypt2(infos, "1012");

        com.socks.library.KLog.d(infos);
        com.socks.library.KLog.d(finalInfos);

        // Must run before the factory call below, which reads the client field.
        initClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), finalInfos);

        Request request = new Request.Builder().url(url).post(requestBody).build();

        try {
            // newEventSource starts the request in the background, so these listener methods run
            // on OkHttp threads, not the caller's. The catch only sees errors thrown while
            // creating the source; later errors arrive through onFailure.
            eventSource = EventSources.createFactory(client).newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(EventSource eventSource, Response response) {
                    com.socks.library.KLog.d("onOpen");
                }

                @Override
                public void onClosed(EventSource eventSource) {
                    com.socks.library.KLog.d("onClosed");
                    if(callback != null){
                        callback.onClose();
                    }
                }

                @Override
                public void onEvent(EventSource eventSource, String id, String type, String data) {
                    com.socks.library.KLog.d(data);
                    // Only data that starts with "{" is treated as a payload. Any other data is
                    // logged and dropped. The original query is passed back so the callback can
                    // tie each event to its prompt.
                    if(data.startsWith("{")) {
                        callback.onEvent(eventSource, query, id, data);
                    }
                }

                @Override
                public void onFailure(EventSource eventSource, Throwable t, Response response) {
                    com.socks.library.KLog.d("onFailure");
                    if(t != null){
                        com.socks.library.KLog.d("onFailure  " + t.getMessage());
                    }
                    if(response != null){
                        com.socks.library.KLog.d("onFailure  " + response.message());
                    }
                    // Reached both for network errors (t set) and for unsuccessful HTTP responses
                    // (response set); either may be null.
                    callback.onFailed();
                }
            });
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Works like streamBdChat but uses the bdStreamNew command and its own endpoint code. It also
     * adds the system string and isNewFormat = true to the param block.
     */
    public void streamBdChatNew(String query, String system,
                             StreamCallback callback){
        final String url = ApiConfig.writingUrl + "/chat/api/c=1013&v=4&a=andaimhxj";

        com.socks.library.KLog.d(url);
        ParamsInfos params = new ParamsInfos();
        params.cmd = "bdStreamNew";
        ParamsInfos base = new ParamsInfos();
        params.base = base;
        base.sha1 = "f826503026a76648bc85ab3c4f6fd890ebdb0d30";
        base.userid = UserProfile.getInstance().userId;
        base.timestamp = System.currentTimeMillis() + "";
        String deviceId = "";
        if(UserProfile.getInstance().isLoggedIn()){
            deviceId = UserProfile.getInstance().deviceId;
        }else{
            deviceId = Utils.getDeviceId(context);
        }
        base.deviceid = deviceId;
        base.sid = "";
        base.osid = "android";
        base.lg = "zh_hans";
        base.df = Utils.getAppChannel();
        base.version = Utils.getVersionName();
        base.ua = AppInfo.getInstance().getUa();
        base.ap = "wifi";
        base.apiVersion = "2";
        base.appId = "andaimhxj";

        ParamsInfos param = new ParamsInfos();
        params.param = param;
        param.content = query;
        param.system = system;
        param.isNewFormat = true;

        Gson gson = new Gson();
        String infos = gson.toJson(params);
        String finalInfos = Base64DES.encrypt2(infos, "1013");

        com.socks.library.KLog.d(infos);
        com.socks.library.KLog.d(finalInfos);

        initClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), finalInfos);

        Request request = new Request.Builder().url(url).post(requestBody).build();

        try {
            eventSource = EventSources.createFactory(client).newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(EventSource eventSource, Response response) {
                    com.socks.library.KLog.d("onOpen");
                }

                @Override
                public void onClosed(EventSource eventSource) {
                    com.socks.library.KLog.d("onClosed");
                    if(callback != null){
                        callback.onClose();
                    }
                }

                @Override
                public void onEvent(EventSource eventSource, String id, String type, String data) {
                    com.socks.library.KLog.d(data);
                    if(data.startsWith("{")) {
                        callback.onEvent(eventSource, query, id, data);
                    }
                }

                @Override
                public void onFailure(EventSource eventSource, Throwable t, Response response) {
                    com.socks.library.KLog.d("onFailure");
                    if(t != null){
                        com.socks.library.KLog.d("onFailure  " + t.getMessage());
                    }
                    if(response != null){
                        com.socks.library.KLog.d("onFailure  " + response.message());
                    }
                    callback.onFailed();
                }
            });
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The caller supplies the whole param block, and its content field is reported back to the
     * callback as the query. Events are checked for blocked text, and text chunks are buffered
     * before forwarding.
     */
    public void streamMagicChat(ParamsInfos paramInfo,
                                StreamCallback callback){
        final String url = ApiConfig.writingUrl + "/chat/api/c=1038&v=4&a=andaimhxj";

        com.socks.library.KLog.d(url);
        ParamsInfos params = new ParamsInfos();
        params.cmd = "magicChatStream";
        ParamsInfos base = new ParamsInfos();
        params.base = base;
        base.sha1 = "f826503026a76648bc85ab3c4f6fd890ebdb0d30";
        base.userid = UserProfile.getInstance().userId;
        base.timestamp = System.currentTimeMillis() + "";
        String deviceId = "";
        if(UserProfile.getInstance().isLoggedIn()){
            deviceId = UserProfile.getInstance().deviceId;
        }else{
            deviceId = Utils.getDeviceId(context);
        }
        base.deviceid = deviceId;
        base.sid = "";
        base.osid = "android";
        base.lg = "zh_hans";
        base.df = Utils.getAppChannel();
        base.version = Utils.getVersionName();
        base.ua = AppInfo.getInstance().getUa();
        base.ap = "wifi";
        base.apiVersion = "2";
        base.appId = "andaimhxj";

        params.param = paramInfo;

        Gson gson = new Gson();
        String infos = gson.toJson(params);
        String finalInfos = Base64DES.encrypt2(infos, "1038");

        com.socks.library.KLog.d(infos);
        com.socks.library.KLog.d(finalInfos);

        initClient();

        // Streamed chunks are buffered and forwarded once more than 15 characters have accumulated
        StringBuilder sb = new StringBuilder();
        // A one-element array lets the anonymous listener replace the latest parsed event. Its
        // keys other than "data" are reused as the template when buffered text is flushed.
        HashMap[] map = new HashMap[1];


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), finalInfos);
        Request request = new Request.Builder().url(url).post(requestBody).build();

        try {
            eventSource = EventSources.createFactory(client).newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(EventSource eventSource, Response response) {
                    com.socks.library.KLog.d("onOpen");
                }

                @Override
                public void onEvent(EventSource eventSource, String id, String type, String data) {
                    com.socks.library.KLog.e(data);
                    if(data.startsWith("{")) {

                        ChatInfo chatInfo = GsonUtils.jsonToBean(data, ChatInfo.class);
                        // Blocked text arrives in two forms: a message string containing
                        // "illegalTexts" that parses into an IllegalBean, or a non-empty
                        // illegal-text list in data. In both cases the whole request envelope is
                        // stored with BanManager, and the callback gets "400", the list and a
                        // text.
                        if (chatInfo != null && chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                            BanManager.getInstance().setSensitiveWord(GsonUtils.beanToJson(params));
                            IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                            List<String> illegalTexts = illegalBean.getIllegalTexts();
                            // In this form the third argument is the first entry of data.results.
                            callback.onBlocked("400", illegalTexts, chatInfo.data.results.get(0));
                            // Cancelling here stops any further events for this request after the
                            // block is reported.
                            eventSource.cancel();
                        }else if(chatInfo != null && chatInfo.data != null
                                && chatInfo.data.getIllegalTexts() != null
                                && !chatInfo.data.getIllegalTexts().isEmpty()){

                            BanManager.getInstance().setSensitiveWord(GsonUtils.beanToJson(params));

                            callback.onBlocked("400", chatInfo.data.getIllegalTexts(), chatInfo.message);
                            eventSource.cancel();
                        }else {
                            // A normal event clears the stored sensitive word, so the previous
                            // blocked request no longer stands.
                            BanManager.getInstance().setSensitiveWord("");
                            // Parsed into a plain map so every field of the event survives
                            // re-serialisation and only "data" is replaced.
                            map[0] = GsonUtils.jsonToBean(data, HashMap.class);

                            sb.append(map[0].get("data"));

                            // Example: chunks "Hello " (6 chars) and "world, how " (11) bring the
                            // buffer to 17. Since 17 > 15, one event with data "Hello world, how "
                            // is sent and the buffer is cleared. A single chunk of 16 or more
                            // characters is sent at once.
                            if (sb.length() > 15) {
                                map[0].put("data", sb.toString());
                                // Only the id of the event that triggered the flush is passed; ids
                                // of earlier chunks in the batch are not.
                                callback.onEvent(eventSource, paramInfo.content, id, GsonUtils.beanToJson(map[0]));
                                sb.setLength(0);
                            }
                        }
                    }
                }

                @Override
                public void onClosed(EventSource eventSource) {
                    com.socks.library.KLog.d("onClosed");
                    if(callback != null){
                        // Text left below the threshold is flushed with an empty id before
                        // onClose, so the callback receives all text before the close.
                        if (sb.length() > 0) {
                            map[0].put("data", sb.toString());
                            callback.onEvent(eventSource, paramInfo.content, "", GsonUtils.beanToJson(map[0]));
                            sb.setLength(0);
                        }
                        callback.onClose();
                    }
                }

                @Override
                public void onFailure(EventSource eventSource, Throwable t, Response response) {
                    com.socks.library.KLog.d("onFailure");
                    if(t != null){
                        com.socks.library.KLog.d("onFailure  " + t.getMessage());
                    }
                    if(response != null){
                        com.socks.library.KLog.d("onFailure  " + response.message());
                    }
                    // The same flush runs on failure, so partial text is delivered before onFailed
                    // is called.
                    if(callback != null){
                        if (sb.length() > 0) {
                            map[0].put("data", sb.toString());
                            callback.onEvent(eventSource, paramInfo.content, "", GsonUtils.beanToJson(map[0]));
                            sb.setLength(0);
                        }
                        callback.onFailed();
                    }
                }
            });
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels the tracked stream, then every queued or running call on the shared client's
     * dispatcher. That covers earlier streams and any other request made through this client. The
     * client stays usable for later streams.
     */
    public void cancel() {
        if (eventSource != null) {
            eventSource.cancel();
        }
        if(client != null){
            client.dispatcher().cancelAll();
        }
    }

    /**
     * The constructor used by getInstance; the no-argument constructor leaves context null.
     */
    private ChatStreamClient(Context context) {
        this.context = context;
    }

}
