/*
 * Copies each entry of a private header map onto every outgoing request before passing it down the
 * chain. When the map is null or empty, the request continues with its headers unchanged.
 */
package com.galtatec.fantasycam.network.rxhttp;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
  public HeaderInterceptor() {
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Request.Builder requestBuilder = request.newBuilder();
    // 在这里添加你的请求头
    if (headers != null && headers.size() > 0) {
      for (String key : headers.keySet()) {
        // addHeader appends, so a header the request already carries under the same name is kept
        // alongside the new one.
        requestBuilder.addHeader(key,headers.get(key)).build();
      }
    }
    // 继续执行请求链
    return chain.proceed(requestBuilder.build());
  }

  private Map<String, String> headers;
}
