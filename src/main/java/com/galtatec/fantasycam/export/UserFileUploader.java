package com.galtatec.fantasycam.export;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galtatec.fantasycam.network.rxhttp.ApiConfig;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a user's local file (pictures and audio for the AI tools) to the app server's upload
 * endpoint, ApiConfig.commonUrl + "/biz/upload/". The request is a multipart POST with the parts
 * "folder" and "file" (sent under its server file name). The server stores every upload under a
 * path of its own, since uploads of one batch share a name, and answers
 * {"code":0,"msg":"...","data":{"url":"..."}} with the URL the file can be read from.
 */
public class UserFileUploader {

    private static UserFileUploader instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    UserFileUploader() {
    }

    public static synchronized UserFileUploader getInstance(Context context) {
        if (instance == null) {
            instance = new UserFileUploader();
        }
        return instance;
    }

    /**
     * @param filePath    local file to send
     * @param folder      server folder, e.g. "aitools", "feedback", "Conf"
     * @param name        file name on the server, without extension unless extension is empty
     * @param extension   appended to name as ".extension" when not empty
     * @param contentType MIME type of the file; guessed from the name when empty
     */
    public void upload(String filePath, String folder, String name, String extension, String contentType, UploadCallback callback) {
        File file = new File(filePath == null ? "" : filePath);
        if (!file.isFile()) {
            mainHandler.post(() -> callback.onResult(false, "文件不存在", null));
            return;
        }
        String fileName = TextUtils.isEmpty(extension) ? name : name + "." + extension;
        String type = !TextUtils.isEmpty(contentType) ? contentType : URLConnection.guessContentTypeFromName(fileName);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("folder", folder)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(ApiConfig.commonUrl + "/biz/upload/").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onResult(false, "上传失败，请检查网络后重试", null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String info = "上传失败，请稍候再试";
                String url = null;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if ("0".equals(json.optString("code"))) {
                        url = json.getJSONObject("data").optString("url", null);
                    } else if (!TextUtils.isEmpty(json.optString("msg"))) {
                        info = json.optString("msg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                final boolean success = !TextUtils.isEmpty(url);
                final String result = url;
                final String message = success ? "" : info;
                mainHandler.post(() -> callback.onResult(success, message, result));
            }
        });
    }
}
