/*
 * Handles usage-rights requests through ApiClient and keeps local counters in step. consume either
 * asks the server (code "1043") to charge one coin for a function and, on status "0", has
 * VipManager update, or deducts one coin locally through CoinManager and posts a "refresh"
 * CouponEvent on RxBus. fetchRights requests code "10006" under /biz/rights/ and parses the reply
 * into ConsumeInfo. It copies the reply's limits, counts and group-3 totals into the CommonSetting
 * singleton, then reports to a RightsCallback.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.manager.CoinManager;
import com.galtatec.fantasycam.manager.VipManager;
import com.galtatec.fantasycam.network.bean.ConsumeInfo;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RightsApi2 implements ChatApiAction {

    Context context;

    public RightsApi2(Context context) {
        this.context = context;
    }

    /**
     * deductGold picks the branch: true sends a charge request to the server, and false adjusts
     * the local coin count without any request. On the server branch, a failed request or an
     * unparsable reply changes nothing locally.
     */
    public void consume(int functionId, boolean deductGold) {
        // 如果是金币消耗次数
        if (deductGold) {
            // Request body: functionId goes in as type, and the charge is fixed at one coin with
            // consumetype 1.
            Map<String, Object> map = new HashMap<>();
            map.put("type", functionId);
            map.put("consumecoins", 1);
            map.put("descinfo", "扣除金币");
            map.put("consumetype", 1);
            ApiClient.requestChat(context, "1043", GsonUtils.beanToJson(map), new RequestCallback() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jo = new JSONObject(data);
                        String result = jo.getString("status");
                        // Only status "0" triggers the VIP refresh. A reply without status makes
                        // getString throw JSONException, which is caught and only printed.
                        if (result.equals("0")) {
                            VipManager.getInstance(context).update("", null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String message) {

                }
            });
        } else {
            // Local branch: deduct one coin, then notify subscribers of the "refresh" tag with a
            // userinfo CouponEvent.
            CoinManager.getInstance().deductOneCoin();
            RxBus.get().post("refresh", new CouponEvent("userinfo"));
        }
    }

    /**
     * Passes false, so this always takes consume's local branch and sends no request.
     */
    public void consumeWithoutDeduction(int type) {
        consume(type, false);
    }

    /**
     * onSuccess3 receives the whole ConsumeInfo only for status "0". Every other outcome of
     * fetchRights arrives as a message in onFailed.
     */
    public interface RightsCallback {
        void onSuccess3(ConsumeInfo consumeInfo);

        void onFailed(String error);
    }

    /**
     * The outer try catches exceptions that escape requestBizBasePath and reports them as the
     * network_error string.
     */
    public void fetchRights(RightsCallback callback) {
        try {
            ApiClient.requestBizBasePath(context, "10006", "/biz/rights/", "", new RequestCallback() {
                @Override
                public void onFailed(String message) {
                    callback.onFailed(message);
                }

                @Override
                public void onSuccess(String data) {
                    ConsumeInfo consumeInfo = new Gson().fromJson(data, ConsumeInfo.class);

                    // CommonSetting is written before status is checked, so a reply with a non-"0"
                    // status still replaces the stored limits, counts and VIP end time.
                    CommonSetting.instance().setAIWriteLimit(consumeInfo.aiWriteLimit);
                    CommonSetting.instance().setAIWriteNum(consumeInfo.aiWriteNum);
                    CommonSetting.instance().setSeniorLimit(consumeInfo.seniorLimit);
                    CommonSetting.instance().setSeniorNum(consumeInfo.seniorNum);
                    CommonSetting.instance().setOriginalLimit(consumeInfo.originalLimit);
                    CommonSetting.instance().setOriginalNum(consumeInfo.originalNum);
                    CommonSetting.instance().setVipEndTime(consumeInfo.vipendtime);
                    //查看次数，油豆，免费次数总和。
                    List<ConsumeInfo.Numberdetail> bean = consumeInfo.numberdetail;
                    int totalQuantity = 0;
                    int totalOil = 0;
                    int remainingfree = 0;
                    int  ScoreNumber=0;
                    // Only entries with sellgroup 3 are summed. ScoreNumber is recomputed from the
                    // running totals on each such entry, so it ends as their sum. Example: entries
                    // (quantity 2, oil 5, free 1) and (1, 0, 3), both in group 3, give 3, 5 and 4,
                    // and ScoreNumber 12. A null or empty list, or one with no group-3 entry,
                    // leaves all four at 0, and those zeros are still stored.
                    if (bean != null && bean.size() > 0) {
                        for (int i = 0; i < bean.size(); i++) {
                            if (bean.get(i).getSellgroup() == 3) {
                                totalQuantity = totalQuantity + bean.get(i).getRemainingquantity();
                                totalOil = totalOil + bean.get(i).getOil();
                                remainingfree = remainingfree + bean.get(i).getRemainingfree();
                                ScoreNumber=totalQuantity+totalOil+remainingfree;
                            }
                        }
                    }
                    CommonSetting.instance().setVipQuantity(totalQuantity);
                    CommonSetting.instance().setOilNumber(totalOil);
                    CommonSetting.instance().setRemainingfree(remainingfree);
                    CommonSetting.instance().setScoreNumber(ScoreNumber);

                    if ("0".equals(consumeInfo.status)) {
                        if (callback != null)
                            callback.onSuccess3(consumeInfo);
                    } else {
                        if (callback != null) {
                            // Status "100027" gets a fixed message in place of the server's
                            // descinfo. Other non-"0" statuses pass descinfo through.
                            if ("100027".equals(consumeInfo.status)) {
                                callback.onFailed("请检查权限或升级版本");
                            } else {
                                callback.onFailed(consumeInfo.descinfo);
                            }
                        }
                    }
                }

                @Override
                public void onFailed(String status, String message) {
                    callback.onFailed(message);
                }
            });
        } catch (Exception e) {
            callback.onFailed(context.getString(R.string.network_error));
        }
    }
}
