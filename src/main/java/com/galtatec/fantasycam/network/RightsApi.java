/*
 * Sends rights-related requests from new background threads through ApiClient: the ad strategy,
 * the function rights list, and consuming a right. Results go into shared stores as well as
 * callbacks. The ad strategy string goes to SPUtils under "ad_strategy" and is cleared to empty on
 * failure. The rights list goes to AuthManager.rightList, and consumed balances go to
 * CommonSetting. fetchAdStrategy depends on the click_company value that LoginApi saves after
 * login. RightsCallback carries the outcome of the strategy and consume calls.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.google.gson.Gson;
import com.galtatec.baseutils.utils.SecurePrefs;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.AuthManager;
import com.galtatec.fantasycam.manager.ChargeManager;
import com.galtatec.fantasycam.network.bean.BaseNetBean;
import com.galtatec.fantasycam.network.bean.ConsumeInfo;
import com.galtatec.fantasycam.network.bean.FunctionRightBean;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.SPUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RightsApi {
    /**
     * Passed to ApiClient and SecurePrefs, and used for the localized network_error text.
     */
    Context context;
    public RightsApi(Context context) {
        this.context = context;
    }
    /**
     * 请求广告打点策略
     */
    public void fetchAdStrategy(RightsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> postMap = new HashMap();
                    String clickCompany = (String) SecurePrefs.getData(context, "click_company", "");
                    // userSource is "2" only when click_company is non-empty and not "natural" in
                    // any letter case, and "1" otherwise. For example, "Natural" or an empty value
                    // gives "1", while any other stored name gives "2".
                    postMap.put("userSource", (clickCompany != null && !clickCompany.isEmpty()) && !"natural".equalsIgnoreCase(clickCompany) ? "2" : "1");
                    // The VIP state is sent as "1" or "0" from ChargeManager at the time of the
                    // request.
                    postMap.put("hasVip", ChargeManager.getInstance().hasVipStatus() ? "1" : "0");
                    // This path uses the raw-string RequestCallback, so the response is parsed by
                    // hand below.
                    ApiClient.requestBizBasePath(context, "80223", "/golshare/api/", new Gson().toJson(postMap), new RequestCallback() {
                        @Override
                        public void onSuccess(String str) {
                            try {
                                JSONObject jSONObject = new JSONObject(str);
                                // Only the data field is kept, as a string, both in SPUtils and in
                                // the callback. A missing data key throws JSONException, which
                                // clears the stored strategy and reports the exception message.
                                String string2 = jSONObject.getString("data");

                                SPUtils.put("ad_strategy", string2);
                                callback.onSuccess2(string2);
                            } catch (JSONException ex) {
                                SPUtils.put("ad_strategy", "");
                                ex.printStackTrace();
                                callback.onFail(ex.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(String result) {
                            SPUtils.put("ad_strategy", "");
                            callback.onFail(result);
                        }

                        @Override
                        public void onFailed(String code, String message) {
                            // The two-argument failure delegates to the one-argument form, so both
                            // failure paths clear the stored strategy and call onFail.
                            onFailed(message);
                        }
                    });
                } catch (Exception unused) {
                    SPUtils.put("ad_strategy", "");
                    callback.onFail(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Runs without a callback. On success it replaces AuthManager.rightList with the response
     * data, which may be null. Failures and exceptions are ignored, so the previous list stays in
     * place.
     */
    public void fetchFunctionRights(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String serviceId = "10087";
                    String jsonContent = "";
                    ApiClient.requestOptionalPath(context, serviceId, "/biz/rights/", jsonContent, new ResultCallback<BaseNetBean<List<FunctionRightBean>>>() {
                        @Override
                        public void onSuccess(BaseNetBean<List<FunctionRightBean>> result) {
                            // Assigned directly, whatever the envelope code is.
                            AuthManager.rightList = result.getData();
                        }

                        @Override
                        public void onFailed(String s, String s1) {

                        }
                    });
                } catch (Exception e){
                }
            }
        }).start();
    }

    /**
     * Consumes a right for functionId. The callback may be null, because every use below is
     * guarded.
     */
    public void consumeRight(int functionId, RightsCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap map = new HashMap();
                    // The body carries the function id and a fixed quantity of 1.
                    map.put("functionid",functionId);
                    map.put("quantity",1);
                    ApiClient.requestBizBasePath(context, "10083", "/biz/rights/", new Gson().toJson(map), new RequestCallback() {
                        @Override
                        public void onSuccess(String str) {
                            try {
                                JSONObject jSONObject = new JSONObject(str);
                                // The code is read as a string and compared to "0", so a numeric 0
                                // in the JSON also matches after getString.
                                String retCode = jSONObject.getString("code");
                                String retMsg = jSONObject.getString("msg");
                                int oilNumber = 0;
                                int remainingfreeNumber = 0;
                                int scoreNumber = 0;
                                int vipQuantity = 0;
                                String jsonStr = jSONObject.getString("data");
                                ConsumeInfo consumeInfo = new Gson().fromJson(jsonStr, ConsumeInfo.class);
                                List<ConsumeInfo.Numberdetail> numberdetail = consumeInfo.numberdetail;
                                // Only entries with sellgroup 3 count. Their remaining quantity,
                                // oil and free counts are summed separately, and scoreNumber is
                                // the running total of all three. For example, entries (3, qty 2,
                                // oil 1, free 0) and (3, qty 1, oil 0, free 2) give vip 3, oil 1,
                                // free 2 and score 6, while an entry with group 1 is skipped.
                                if (numberdetail != null && numberdetail.size() > 0) {
                                    for (int i = 0; i < numberdetail.size(); i++) {
                                        if (numberdetail.get(i).getSellgroup() == 3) {
                                            vipQuantity += numberdetail.get(i).getRemainingquantity();
                                            oilNumber += numberdetail.get(i).getOil();
                                            remainingfreeNumber += numberdetail.get(i).getRemainingfree();
                                            scoreNumber = vipQuantity + oilNumber + remainingfreeNumber;
                                        }
                                    }
                                }
                                // Balances are written before retCode is checked, so a non-zero
                                // code still overwrites them. With null or empty details, all four
                                // become 0.
                                CommonSetting.instance().setVipQuantity(vipQuantity);
                                CommonSetting.instance().setOilNumber(oilNumber);
                                CommonSetting.instance().setRemainingfree(remainingfreeNumber);
                                CommonSetting.instance().setScoreNumber(scoreNumber);

                                if (callback != null) {
                                    // The success callback gets an empty string, because the
                                    // caller learns the balances from CommonSetting.
                                    if ("0".equals(retCode)) {
                                        callback.onSuccess2("");
                                    } else {
                                        callback.onFail(retMsg);
                                    }
                                }
                            } catch (JSONException ex) {
                                // A parse failure leaves CommonSetting unchanged if it happens
                                // before the setters run.
                                ex.printStackTrace();
                                if (callback != null) {
                                    callback.onFail(ex.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailed(String result) {
                            // Transport failures pass the message through without touching the
                            // stored balances.
                            if (callback != null) {
                                callback.onFail(result);
                            }
                        }
                    });
                } catch (Exception unused) {
                    if (callback != null) {
                        // An exception while issuing the request reports the localized
                        // network_error text.
                        callback.onFail(context.getString(R.string.network_error));
                    }
                }
            }
        }).start();
    }

    /**
     * Uses the same flow and body fields as consumeRight, but with service id 10086, and it calls
     * the callback without null checks.
     */
    public void consumeRightQuantity(int functionId, int quantity, RightsCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap map = new HashMap();
                    map.put("functionid",functionId);
                    // The body carries the same fixed quantity of 1 as consumeRight.
                    map.put("quantity",1);
                    ApiClient.requestBizBasePath(context, "10086", "/biz/rights/", new Gson().toJson(map), new RequestCallback() {
                        @Override
                        public void onSuccess(String str) {
                            try {
                                JSONObject jSONObject = new JSONObject(str);
                                String retCode = jSONObject.getString("code");
                                String retMsg = jSONObject.getString("msg");
                                int oilNumber = 0;
                                int remainingfreeNumber = 0;
                                int scoreNumber = 0;
                                int vipQuantity = 0;
                                String jsonStr = jSONObject.getString("data");
                                ConsumeInfo consumeInfo = new Gson().fromJson(jsonStr, ConsumeInfo.class);
                                List<ConsumeInfo.Numberdetail> numberdetail = consumeInfo.numberdetail;
                                if (numberdetail != null && numberdetail.size() > 0) {
                                    for (int i = 0; i < numberdetail.size(); i++) {
                                        // The sellgroup 3 summing is identical to consumeRight, so
                                        // both calls leave CommonSetting in the same shape.
                                        if (numberdetail.get(i).getSellgroup() == 3) {
                                            vipQuantity += numberdetail.get(i).getRemainingquantity();
                                            oilNumber += numberdetail.get(i).getOil();
                                            remainingfreeNumber += numberdetail.get(i).getRemainingfree();
                                            scoreNumber = vipQuantity + oilNumber + remainingfreeNumber;
                                        }
                                    }
                                }
                                // As in consumeRight, the balances are stored before the outcome
                                // is decided.
                                CommonSetting.instance().setVipQuantity(vipQuantity);
                                CommonSetting.instance().setOilNumber(oilNumber);
                                CommonSetting.instance().setRemainingfree(remainingfreeNumber);
                                CommonSetting.instance().setScoreNumber(scoreNumber);
                                // A code of "0" reports success with an empty string, and any
                                // other code reports the server msg.
                                if ("0".equals(retCode)) {
                                    callback.onSuccess2("");
                                } else {
                                    callback.onFail(retMsg);
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                // Reports the JSON parse error message.
                                callback.onFail(ex.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(String result) {
                            // Transport failure message passed through.
                            callback.onFail(result);
                        }
                    });
                } catch (Exception unused) {
                    // An exception while issuing the request reports the localized network_error
                    // text.
                    callback.onFail(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * 权限消耗回调
     */
    public interface RightsCallback {
        /**
         * 请求成功。
         *
         * @param content 请求到服务端的返回内容。
         */
        void onSuccess2(String content);

        /**
         * 请求失败。
         */
        void onFail(String msg);
    }
}
