/*
 * Wraps the user-related business calls: loading profile info, saving profile edits, and loading
 * VIP rights and remaining counts. Each public method starts its own thread. fetchUserInfo runs
 * FetchUserInfoTask, whose callback stores the profile and then calls loadVipRights with the same
 * LoadCallback, so a full refresh loads the profile first and the rights second. updateUserInfo
 * reads from the UserProfile singleton, so edits must be set there before calling it.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.google.gson.Gson;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.bean.BaseNetBean;
import com.galtatec.fantasycam.network.bean.ConsumeInfo;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.CommonSetting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserService {
    Context context;

    public UserService(Context context) {
        this.context = context;
    }

    public void fetchUserInfo(final LoadCallback loadCallback) {
        new Thread(new FetchUserInfoTask(this, loadCallback)).start();
    }

    public void updateUserInfo(final UpdateUserCallback updateUserCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends the profile as currently held in the singleton, and sex is turned into
                    // text by string concatenation.
                    Map<String, String> params = new HashMap<>();
                    params.put("name", UserProfile.getInstance().name);
                    params.put("sex", "" + UserProfile.getInstance().sex);
                    params.put("qq", UserProfile.getInstance().qq);
                    params.put("telephone", UserProfile.getInstance().telephone);
                    params.put("weixin", UserProfile.getInstance().weixin);
                    params.put("email", UserProfile.getInstance().email);
                    params.put("photo", UserProfile.getInstance().photo);
                    ApiClient.requestBizBase(UserService.this.context, "10003", new Gson().toJson(params), new RequestCallback() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // The reply's "msg" becomes the success payload.
                                JSONObject jsonObject = new JSONObject(data);
                                updateUserCallback.onSuccess(jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            updateUserCallback.onFailed(error);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while building or sending the request become the localized
                    // network error.
                    updateUserCallback.onFailed(UserService.this.context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    public void loadVipRights(final LoadCallback loadCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Rights are requested under code "10006" at the "/biz/rights/" path with an
                    // empty body.
                    ApiClient.requestOptionalPath(UserService.this.context, "10006", "/biz/rights/", "", new ResultCallback<BaseNetBean<ConsumeInfo>>() {
                        @Override
                        public void onSuccess(BaseNetBean<ConsumeInfo> baseNetBean) {
                            ConsumeInfo consumeInfo = baseNetBean.getData();
                            int quantity = 0;
                            // The server's end stamps are compared in seconds, so the current time
                            // is divided down from milliseconds.
                            long currentTimeStamp = System.currentTimeMillis() / 1000;
                            long vipEndTimeStamp = consumeInfo.vipendtimeStamp;
                            long svipendtimeStamp = consumeInfo.svipendtimeStamp;
                            // "-1": never had VIP, "0": VIP expired, "1": VIP active
                            if (vipEndTimeStamp > 0 || svipendtimeStamp > 0) {
                                if (svipendtimeStamp < currentTimeStamp && vipEndTimeStamp < currentTimeStamp) {
                                    CommonSetting.instance().setVipStatus("0");
                                } else {
                                    CommonSetting.instance().setVipStatus("1");
                                    String valueOf = String.valueOf(consumeInfo.vipendtimeStamp);
                                    CommonSetting.instance().setVipEndTime(valueOf);
                                }
                            } else {
                                CommonSetting.instance().setVipStatus("-1");
                            }
                            int scoreNumber = 0;
                            int oilNumber = 0;
                            int remainingfree = 0;
                            List<ConsumeInfo.Numberdetail> numberdetail = consumeInfo.numberdetail;
                            // Only entries with sell group 3 count. scoreNumber is reassigned from
                            // the running totals at each match, so after the loop it equals the
                            // sum of the three totals. For example, entries (2,1,0) and (3,0,1)
                            // give quantity 5, oil 1, free 1 and score 7. With no list or no
                            // matching entry, all four stay 0.
                            if (numberdetail != null && numberdetail.size() > 0) {
                                for (int i = 0; i < numberdetail.size(); i++) {
                                    if (numberdetail.get(i).getSellgroup() == 3) {
                                        quantity += numberdetail.get(i).getRemainingquantity();
                                        oilNumber += numberdetail.get(i).getOil();
                                        remainingfree += numberdetail.get(i).getRemainingfree();
                                        scoreNumber = quantity + oilNumber + remainingfree;
                                    }
                                }
                            }


                            // All four counters are written on every successful reply, so a reply
                            // with no matching entries resets the stored values to 0.
                            CommonSetting.instance().setVipQuantity(quantity);
                            CommonSetting.instance().setOilNumber(oilNumber);
                            CommonSetting.instance().setRemainingfree(remainingfree);
                            CommonSetting.instance().setScoreNumber(scoreNumber);
                            // Success carries no data, and callers read the refreshed values from
                            // CommonSetting.
                            loadCallback.onSuccess("");
                        }

                        @Override
                        public void onFailed(String code, String msg) {
                            // Only the message is forwarded, and the server code is dropped.
                            loadCallback.onFailed(msg);
                        }
                    });
                } catch (Exception e) {
                    loadCallback.onFailed(UserService.this.context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Used by both fetchUserInfo and loadVipRights. For a full refresh, the same instance is
     * passed through UserInfoCallback into loadVipRights.
     */
    public interface LoadCallback {
        void onFailed(String err);

        void onSuccess(String data);
    }

    public interface UpdateUserCallback {
        void onFailed(String err);

        void onSuccess(String data);
    }

}
