package com.galtatec.fantasycam.network.rxhttp;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;

/**
 * From the user's consent on (BaseApplication.initTracker), every rxhttp request carries
 * ApiConfig.commonParams(): user id, sid, device and version.
 */
public class RxHttpConfig {
  /** The chat host; read when this class first loads, after BaseApplication has set the URLs. */
  public static String baseHost = ApiConfig.writingUrl;

  public static void init() {
    RxHttpPlugins.init(ApiConfig.createClient()).setOnParamAssembly(param -> param.addAll(ApiConfig.commonParams()));
  }

  public static OkHttpClient getOkHttpClient() {
    return RxHttpPlugins.getOkHttpClient();
  }
}
