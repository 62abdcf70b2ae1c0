/*
 * Fetches speech texts, speech types and role-chat data from one chat endpoint and keeps each
 * result in memory, so later calls answer from the cache. Each loader sends a JSON body whose
 * content value selects the data set, then hands the parsed list, or the raw role-chat string, to
 * the caller's callback. Failures go to onError and leave the cache as it was.
 * loadSpeechTextsByType reuses the text cache and filters it, and the age options are built
 * locally with no request.
 */
package com.galtatec.fantasycam.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.action.LoadingAction;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.bean.BaseNetBean;
import com.galtatec.fantasycam.network.bean.TextBean;
import com.galtatec.fantasycam.network.interfaces.DataCallback;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.GsonUtils;
import com.galtatec.fantasycam.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class DataManager implements LoadingAction {
  public static String TAG = "DataManager";

  private static DataManager instance = null;
  /**
   * Filled by the first successful request; an empty list counts as not loaded, so an empty reply
   * leads to a new request next time.
   */
  private List<TextBean> textList = new ArrayList<>();
  private List<TextBean> typeList = new ArrayList<>();

  private DataManager() {

  }

  public static DataManager getInstance() {
    if (instance == null) {
      synchronized (DataManager.class) {
        if (instance == null) {
          instance = new DataManager();
        }
      }
    }
    return instance;
  }

  public void loadSpeechTexts(DataCallback<List<TextBean>> callback) {

    // A cache hit calls back at once on the caller's thread, while a miss calls back later from
    // the request callback.
    if (textList != null && !textList.isEmpty()) {
      if (callback != null) callback.onSuccess(textList);
      return;
    }

    Map<String, String> params = new HashMap<>();
    params.put("content", "speechGenertor");
    params.put("appid", "your_app_id");
    // The map becomes the request body, and its content value decides which list the endpoint
    // returns.
    String data = new Gson().toJson(params);
    ApiClient.requestChat(BaseApplication.getInstance(), "1185", data, new RequestCallback() {

      @Override
      public void onFailed(String message) {
        if (callback != null) {
          callback.onError(message);
        }
      }

      @Override
      public void onSuccess(String data) {
        BaseNetBean<List<TextBean>> listBaseNetBean = GsonUtils.buildGson().fromJson(data, new TypeToken<BaseNetBean<List<TextBean>>>() {
        }.getType());
        // If the reply has no data this stores null, which the guard above treats as not loaded,
        // so the next call asks again.
        textList = listBaseNetBean.getData();
        if (callback != null) {
          callback.onSuccess(textList);
        }
      }
    });
  }

  public void loadSpeechTypes(DataCallback<List<TextBean>> callback) {
    // Same caching rule as the text list: null or empty means fetch.
    if (typeList != null && !typeList.isEmpty()) {
      if (callback != null) callback.onSuccess(typeList);
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("content", "speechGeneratorType");
    params.put("appid", "your_app_id");
    String data = new Gson().toJson(params);
    ApiClient.requestChat(BaseApplication.getInstance(), "1185", data, new RequestCallback() {

      @Override
      public void onFailed(String message) {
        if (callback != null) {
          callback.onError(message);
        }
      }

      @Override
      public void onSuccess(String data) {
        BaseNetBean<List<TextBean>> listBaseNetBean = GsonUtils.buildGson().fromJson(data, new TypeToken<BaseNetBean<List<TextBean>>>() {
        }.getType());
        typeList = listBaseNetBean.getData();
        if (callback != null) {
          callback.onSuccess(typeList);
        }
      }
    });
  }

  /**
   * The raw response string, kept unparsed; null or empty means not loaded.
   */
  String roleChatCache;

  public void loadRoleChat(DataCallback<String> callback) {
    if (StringUtil.isEmpty(roleChatCache)) {
      Map<String, String> params = new HashMap<>();
      params.put("content", "roleChat");
      params.put("appid", "your_app_id");
      String data = new Gson().toJson(params);
      ApiClient.requestChat(BaseApplication.getInstance(), "1185", data, new RequestCallback() {

        @Override
        public void onFailed(String message) {
          if (callback != null) {
            callback.onError(message);
          }
        }

        @Override
        public void onSuccess(String data) {
          // The whole response is cached and passed on as is; decoding is left to the caller.
          roleChatCache = data;
          if (callback != null) {
            callback.onSuccess(roleChatCache);
          }
        }
      });
    } else {
      if (callback != null) callback.onSuccess(roleChatCache);
    }
  }

  /**
   * Built new on each call, so one caller's selection does not leak into another's list; the entry
   * with value 1 starts selected as the default, and values run 0 to 5.
   */
  public List<TextBean> getAgeOptions() {
    List<TextBean> list = new ArrayList<>();
    list.add(new TextBean("20岁以下", 0));
    TextBean textBean = new TextBean("20-22岁", 1);
    textBean.setSelected(true);
    list.add(textBean);
    list.add(new TextBean("23-25岁", 2));
    list.add(new TextBean("26-30岁", 3));
    list.add(new TextBean("31-35岁", 4));
    list.add(new TextBean("35岁+", 5));
    return list;
  }

  public void loadSpeechTextsByType(int type, DataCallback<List<TextBean>> callback) {
    // Goes through loadSpeechTexts, so the cache and its single request are shared, and the filter
    // runs on each call without changing the cache.
    loadSpeechTexts(new DataCallback<List<TextBean>>() {
      @Override
      public void onSuccess(List<TextBean> textBeans) {
        // A null list gives an empty result; with items of types 0, 1, 1 and type 1, the two
        // matching items come back in their original order.
        List<TextBean> collect = textBeans == null ? new ArrayList<>()
            : textBeans.stream().filter(textBean -> matchesType(type, textBean)).collect(Collectors.toList());
        if (callback != null) callback.onSuccess(collect);
      }

      @Override
      public void onError(String message) {
        if (callback != null) callback.onError(message);
      }

      private static boolean matchesType(int type, TextBean textBean) {
        return textBean.getType() == type;
      }
    });
  }
}
