/*
 * Holds the server's remote settings in one shared instance. fetchConfig requests command "10301",
 * reads the reply's "data" object and overwrites the fields. The getters then expose those fields
 * to the rest of the app. Each key is read with the field's current value as its fallback, so a
 * reply that leaves out a key keeps what was there before, whether that is a default or an earlier
 * fetch. The callback runs once each fetch is over, so callers can wait on it before reading the
 * getters.
 */
package com.galtatec.fantasycam.manager;

import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote switches and values fetched from the server (cmd 10301 GrayControl): update info,
 * product list version, ban threshold, contact details. Until a fetch succeeds the getters return
 * the defaults below, so version codes always parse as integers.
 *
 * The reply's data object: {newversioncode, newversiondesc, newversionurl, updatecancelable,
 * nextreleaseversion, chargeversion, bannum, contactnumber, customerservice:[channel...],
 * equitypicurl, showwechatpay, wxgeturlappid, wxgeturlsecretid, coupontime}.
 */
public class GrayControlManager {

    /**
     * Created lazily by getInstance. The method is synchronized so that concurrent first calls
     * still share one object.
     */
    private static GrayControlManager instance;

    /**
     * Kept as text with a numeric default, because the server sends version codes as strings.
     */
    private String newVersionCode = "0";
    private String newVersionDesc = "";
    private String newVersionUrl = "";
    /**
     * 1 forces the update: the dialog has no cancel button.
     */
    private int updateCancelable = 0;
    private String nextReleaseVersion = "0";
    private int chargeVersion = 0;
    /**
     * Violations allowed before an account is banned.
     */
    private int banNum = 3;
    private String contactNumber = "";
    /**
     * Channels that show the customer-service entry.
     */
    private List<String> customerService = new ArrayList<>();
    private String equityPicUrl = "";
    private boolean showWechatPay = true;
    private String wxGetUrlAppId = "";
    private String wxGetUrlSecretId = "";
    /**
     * Seconds a coupon lasts once it is shown.
     */
    private int coupouTime = 0;

    public interface FinishCallback {
        /**
         * Called on the main thread once the fetch ends, whether it succeeded or not.
         */
        void finish();
    }

    public static synchronized GrayControlManager getInstance() {
        if (instance == null) {
            instance = new GrayControlManager();
        }
        return instance;
    }

    /**
     * Each call sends a fresh request and overwrites the fields when its reply arrives. A null
     * callback is allowed; the request still runs and nothing is notified.
     */
    public void fetchConfig(final FinishCallback callback) {
        ApiClient.requestBizBase(BaseApplication.getInstance(), "10301", "", new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // getJSONObject throws when "data" is missing or is not an object. The catch
                    // below then skips every assignment, so all fields keep their previous values.
                    // The opt calls after it don't throw; a key that is absent or of the wrong
                    // type just yields the fallback. For example, a reply without "bannum" leaves
                    // banNum at 3.
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    newVersionCode = data.optString("newversioncode", newVersionCode);
                    newVersionDesc = data.optString("newversiondesc", newVersionDesc);
                    newVersionUrl = data.optString("newversionurl", newVersionUrl);
                    updateCancelable = data.optInt("updatecancelable", updateCancelable);
                    nextReleaseVersion = data.optString("nextreleaseversion", nextReleaseVersion);
                    chargeVersion = data.optInt("chargeversion", chargeVersion);
                    banNum = data.optInt("bannum", banNum);
                    contactNumber = data.optString("contactnumber", contactNumber);
                    equityPicUrl = data.optString("equitypicurl", equityPicUrl);
                    showWechatPay = data.optBoolean("showwechatpay", showWechatPay);
                    wxGetUrlAppId = data.optString("wxgeturlappid", wxGetUrlAppId);
                    wxGetUrlSecretId = data.optString("wxgeturlsecretid", wxGetUrlSecretId);
                    coupouTime = data.optInt("coupontime", coupouTime);
                    // The list is replaced only when the array is present. It is built in a new
                    // list and then assigned, so a list already handed out by getCustomerService
                    // is never changed during parsing.
                    JSONArray channels = data.optJSONArray("customerservice");
                    if (channels != null) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < channels.length(); i++) {
                            list.add(channels.optString(i));
                        }
                        customerService = list;
                    }
                } catch (Exception e) {
                    // In practice only a malformed reply or a missing "data" object lands here.
                    // Parsing stops, but the callback still runs below.
                    e.printStackTrace();
                }
                // Runs after parsing whether it worked or not, so the caller is told exactly once
                // per reply.
                if (callback != null) {
                    callback.finish();
                }
            }

            @Override
            public void onFailed(String result) {
                if (callback != null) {
                    callback.finish();
                }
            }

            // The failure code is dropped and handled like the one-argument failure, so finish
            // still runs once.
            @Override
            public void onFailed(String code, String result) {
                onFailed(result);
            }
        });
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public String getNewVersionDesc() {
        return newVersionDesc;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public int getUpdateCancelable() {
        return updateCancelable;
    }

    public String getNextReleaseVersion() {
        return nextReleaseVersion;
    }

    public int getChargeVersion() {
        return chargeVersion;
    }

    public int getBanNum() {
        return banNum;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    /**
     * Returns the field itself, not a copy. A caller that changes it changes the shared state
     * until the next fetch brings a new array.
     */
    public List<String> getCustomerService() {
        return customerService;
    }

    public String getEquityPicUrl() {
        return equityPicUrl;
    }

    public boolean isShowWechatPay() {
        return showWechatPay;
    }

    public String getWXGetUrlAppId() {
        return wxGetUrlAppId;
    }

    public String getWXGetUrlSecretId() {
        return wxGetUrlSecretId;
    }

    public int getCoupouTime() {
        return coupouTime;
    }
}
