/*
 * Encrypts outgoing request bodies and decrypts successful response bodies. The command id after
 * "c=" in the URL is always part of the key. The cipher is chosen by which ApiConfig base URL
 * appears in the text before "c=", and the first match wins. For commonUrl and aiToolUrl, the "t"
 * query parameter is needed as well; without it the body passes through unchanged. Requests with
 * no command id skip both steps, and failed responses are returned as they came.
 */
package com.galtatec.fantasycam.network.rxhttp;

import com.fenvero.common.utils.DataCipher;
import com.galtatec.baseutils.utils.AesUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.socks.library.KLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataEncryptInterceptor implements Interceptor {

  private static final String TAG = "DataEncryptInterceptor";

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    String urlPath = request.url().toString();
    KLog.d("Url path: " + request.url());

    // the command id follows "c=" in the URL
    String[] splitBycmd = urlPath.split("c=");
    String cmd = null;
    if (splitBycmd.length > 1) {
      String cmdData = splitBycmd[1];
      if (!StringUtil.isEmpty(cmdData)) {
        // Example: "...?c=17110&t=5" gives cmd "17110". Text with fewer than 5 characters gives
        // its first 4, and text with fewer than 4 gives no cmd.
        if (cmdData.length() >= 5) {
          cmd = cmdData.substring(0, 5);
        } else if (cmdData.length() >= 4) {
          cmd = cmdData.substring(0, 4);
        }
      }
    }

    KLog.d("cmd: " + cmd);
    // Requests to ipServerUrl are sent in plain form. Their responses still go through
    // decryptResponse whenever a cmd was found.
    if (cmd != null && !urlPath.startsWith(ApiConfig.ipServerUrl)) {
      request = encryptRequest(request, cmd, splitBycmd[0]);
    }

    // Passing the possibly replaced request ensures that the encrypted body, not the original one,
    // goes over the network.
    Response response = chain.proceed(request);

    if (cmd != null) {
      response = decryptResponse(response, cmd, splitBycmd[0]);
    }

    response.body();
    return response;
  }

  /**
   * Reads the whole body into memory as text, using UTF-8 unless the content type names a charset.
   * A request without a body is returned unchanged.
   */
  private Request encryptRequest(Request request, String cmd, String hostUrl) throws IOException {
    RequestBody requestBody = request.body();
    RequestBody newRequestBody = null;
    if (requestBody != null) {
      String encryptStr;
      Buffer buffer = new Buffer();
      requestBody.writeTo(buffer);

      Charset charset = Charset.forName("UTF-8");
      MediaType contentType = requestBody.contentType();
      if (contentType != null) {
        charset = contentType.charset(charset);
      }
      String requestBodyString = buffer.readString(charset);
      KLog.d("encrypt  cmd==" + cmd + " string==" + requestBodyString);
      // These are substring tests in a fixed order, so a URL matching several base URLs takes the
      // first branch that fits.
      if (hostUrl.contains(ApiConfig.bizUrl)) {
        encryptStr = DataCipher.encrypt(requestBodyString, cmd);
      } else if (hostUrl.contains(ApiConfig.commonUrl)) {
        String t = null;
        // For example, "...?c=17110&t=1700" gives t "1700", and the key is then built from the
        // cmd, the app id string and that t.
        Pattern pattern = Pattern.compile("[?&]t=([^&]+)");
        Matcher matcher = pattern.matcher(request.url().toString());
        if (matcher.find()) {
          t = matcher.group(1);
          String curKey = AesUtils.buildKey(cmd, "YOUR_APP_ID", t);
          encryptStr = AesUtils.encrypt(curKey, requestBodyString, cmd, "YOUR_APP_ID", t);
        } else {
          encryptStr = requestBodyString;
        }
      } else if (hostUrl.contains(ApiConfig.aiToolUrl)) {
        String t = null;
        Pattern pattern = Pattern.compile("[?&]t=([^&]+)");
        Matcher matcher = pattern.matcher(request.url().toString());
        if (matcher.find()) {
          t = matcher.group(1);
          String curKey = AesUtils.buildKey(cmd, "YOUR_APP_ID", t);
          encryptStr = AesUtils.encrypt(curKey, requestBodyString, cmd, "YOUR_APP_ID", t);
        } else {
          encryptStr = requestBodyString;
        }
      } else if (hostUrl.contains(ApiConfig.tweetUrl) || hostUrl.contains(ApiConfig.ttsUrl)) {
        encryptStr = DataCipher.encryptData(requestBodyString, cmd);
      } else {
        encryptStr = requestBodyString;
      }
      KLog.d("encrypt  encryptStr==" + encryptStr);

      // The rebuilt body keeps the original content type. Calling post() turns the request into a
      // POST whatever its method was, even when the text was left unencrypted.
      newRequestBody = RequestBody.create(contentType, encryptStr);
      request = request.newBuilder().post(newRequestBody).build();
    }
    return request;
  }

  /**
   * Only successful responses are rewritten, and only when cmd is non-null. The whole body is
   * buffered and replaced by one built from the decrypted text.
   */
  private Response decryptResponse(Response response, String cmd, String hostUrl) throws IOException {
    Response newResponse;
    if (response.isSuccessful()) {
      ResponseBody responseBody = response.body();
      BufferedSource source = responseBody.source();
      // Asking for Long.MAX_VALUE bytes makes the source load the entire body into its buffer
      // before it is read.
      source.request(Long.MAX_VALUE);
      Buffer buffer = source.buffer();

      // 将ResponseBody转换为字符串
      Charset charset = Charset.defaultCharset();
      MediaType contentType = responseBody.contentType();
      if (contentType != null) {
        charset = contentType.charset(charset);
      }

      // Reading a clone leaves the source buffer unconsumed. Unlike the request side, the fallback
      // charset here is the platform default.
      String jsonString = buffer.clone().readString(charset);
      KLog.d("decrypt  cmd11==" + cmd + "    decryptStr==" + jsonString);
      String returnDecryptStr;

      if (cmd != null) {
        if (hostUrl.contains(ApiConfig.bizUrl)) {
          String decryptStr = DataCipher.decrypt(jsonString, cmd);
          returnDecryptStr = decryptStr;
        } else if (hostUrl.contains(ApiConfig.commonUrl)) {
          String decryptStr;
          // Only a body that looks like Base64 is decrypted. Plain text, such as a JSON error
          // body, is passed on as it is.
          if (StringUtil.isBase64(jsonString)) {
            String t = null;
            Pattern pattern = Pattern.compile("[?&]t=([^&]+)");
            Matcher matcher = pattern.matcher(response.request().url().toString());
            if (matcher.find()) {
              t = matcher.group(1);
              String curKey = AesUtils.buildKey(cmd, "YOUR_APP_ID", t);
              decryptStr = AesUtils.decrypt(curKey, jsonString, cmd, "YOUR_APP_ID", t);
            } else {
              decryptStr = jsonString;
            }
          } else {
            decryptStr = jsonString;
          }
          returnDecryptStr = decryptStr;
        } else if (hostUrl.contains(ApiConfig.aiToolUrl)) {
          String decryptStr;
          if (StringUtil.isBase64(jsonString)) {
            String t = null;
            Pattern pattern = Pattern.compile("[?&]t=([^&]+)");
            Matcher matcher = pattern.matcher(response.request().url().toString());
            if (matcher.find()) {
              t = matcher.group(1);
              String curKey = AesUtils.buildKey(cmd, "YOUR_APP_ID", t);
              decryptStr = AesUtils.decrypt(curKey, jsonString, cmd, "YOUR_APP_ID", t);
            } else {
              decryptStr = jsonString;
            }
          } else {
            decryptStr = jsonString;
          }
          returnDecryptStr = decryptStr;
        } else if (hostUrl.contains(ApiConfig.tweetUrl) || hostUrl.contains(ApiConfig.ttsUrl)) {
          // Only the "data" field is decrypted, and only when code is "200" or "400". A missing
          // code or data field, or unparsable JSON, ends in an IOException.
          try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String code = jsonObject.getString("code");
            String data = jsonObject.getString("data");
            if ("200".equals(code) || "400".equals(code)) {
              boolean isIpServer = hostUrl.startsWith(ApiConfig.ipServerUrl);
              if (!isIpServer) {
                data = DataCipher.decryptData(data, cmd);
              }
              if (StringUtil.isNotEmpty(data) && data.startsWith("{")) {
                // data本身是一个 JSON 对象
                JSONObject dataObj = new JSONObject(data);
                jsonObject.put("data", dataObj);  // 替换为对象
              } else if (StringUtil.isNotEmpty(data) && data.startsWith("[")) {
                // data 是一个数组
                JSONArray dataArray = new JSONArray(data);
                jsonObject.put("data", dataArray);  // 替换为数组
              } else {
                // 普通字符串或其他类型
                jsonObject.put("data", data);
              }
            }
            returnDecryptStr = jsonObject.toString();
          } catch (JSONException e) {
            throw new IOException(e);
          }
        } else {
          returnDecryptStr = jsonString;
        }
      } else {
        returnDecryptStr = jsonString;
      }
      KLog.d("cmd22==" + cmd + "  decryptStr==" + returnDecryptStr);
      ResponseBody newBody;
      // If decryption yields null, the raw response text is used so that the body is never empty
      // because of a failed decrypt.
      if (returnDecryptStr != null) {
        newBody = ResponseBody.create(contentType, returnDecryptStr);
      } else {
        newBody = ResponseBody.create(contentType, jsonString);
      }

      // newBuilder keeps the status, headers and request of the original response and swaps in
      // only the body.
      newResponse = response.newBuilder().body(newBody).build();
    } else {
      newResponse = response;
    }
    return newResponse;
  }
}
