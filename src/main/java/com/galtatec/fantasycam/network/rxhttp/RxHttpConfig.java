package com.galtatec.fantasycam.network.rxhttp;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;

/**
 * Installs ApiConfig's client in rxhttp and joins ApiConfig.commonParams() (user id, sid, device) to
 * every request it sends.
 */
public class RxHttpConfig {
  /** The chat host; read when this class first loads, after BaseApplication has set the URLs. */
  public static String baseHost = ApiConfig.writingUrl;
  private static OkHttpClient okHttpClient;

  public static void init() {
    okHttpClient = ApiConfig.createClient();
    RxHttpPlugins.init(okHttpClient).setOnParamAssembly(param -> param.addAll(ApiConfig.commonParams()));
  }

  public static OkHttpClient getOkHttpClient() {
    return okHttpClient;
  }
}
