/*
 * Keeps a per-user record of violation reports in Hawk under one key, a map from user id to
 * BanInfo, and keeps a sensitive word in memory only. recordViolation reads the map, creates or
 * increments the user's count, and sets state "1" once the count reaches GrayControlManager's ban
 * threshold. It then saves the record, posts a userinfo refresh on RxBus and shows a NoticeDialog
 * with the count. Methods that touch Hawk call initHawk first, except getBanMap.
 */
package com.galtatec.fantasycam.manager;

import android.app.Activity;
import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.aiui.dialog.NoticeDialog;
import com.galtatec.fantasycam.manager.bean.BanInfo;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.StringUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BanManager {

    /**
     * Static and set in every constructor call, so all instances share the application context.
     */
    private static Context appContext;
    private static BanManager instance;
    public static String BAN_KEY = "banAccount";
    /**
     * Kept in memory only and lost when the process ends, unlike the Hawk records.
     */
    private String sensitiveWord = null;

    public BanManager() {
        appContext = BaseApplication.getInstance();
    }

    /**
     * 请求用户封禁信息
     */
    private void fetchBanInfo() {
        // Sends request code 1104 with empty parameters. Status "0" posts a userinfo refresh, and
        // any other status shows the server's descinfo text.
        ApiClient.requestChat(appContext, "1104", "", new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                ToastUtils.show(appContext, msg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("0")) {
                        RxBus.get().post("refresh", new CouponEvent("userinfo"));
                    } else {
                        ToastUtils.show(appContext, jsonObject.getString("descinfo"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lazy singleton with a double check under the class lock. The constructor is public, so other
     * instances can exist but share the static context.
     */
    public static BanManager getInstance() {
        if (instance == null) {
            synchronized (BanManager.class) {
                if (instance == null) {
                    instance = new BanManager();
                }
            }
        }
        return instance;
    }

    //手动触发解禁 (包括封禁)
    public void removeBan(String userId) {
        initHawk();
        if (Hawk.contains(BAN_KEY)) {
            // Hawk.get returns the stored map. Writing it back with put is what makes the removal
            // persist.
            HashMap<String, BanInfo> map2 = Hawk.get(BAN_KEY);
            if (map2.containsKey(userId)) {
                map2.remove(userId);
                Hawk.put(BAN_KEY, map2);

            }
        }
    }

    /**
     * 获取该用户的封禁信息
     */
    public BanInfo getBanInfo(String userId) {
        initHawk();
        if (Hawk.contains(BAN_KEY)) {
            HashMap<String, BanInfo> map2 = Hawk.get(BAN_KEY);
            if (map2.containsKey(userId)) {
                BanInfo banInfo = map2.get(userId);
                return banInfo;
            }
        }
        return null;
    }

    /**
     * 封禁信息记录在hawk中
     */
    public HashMap<String, BanInfo> getBanMap() {
        // Unlike the other accessors, this one does not call initHawk, so Hawk must already be
        // built. It returns null when no records are stored.
        HashMap<String, BanInfo> banInfoMap = Hawk.get(BAN_KEY);
        return banInfoMap;
    }

    /**
     * 保存该用户的封禁信息
     */
    public void saveBanInfo(String userId, BanInfo banInfo) {
        initHawk();
        if (Hawk.contains(BAN_KEY)) {
            //先获取，再添加
            HashMap<String, BanInfo> map2 = Hawk.get(BAN_KEY);
            // Read, modify, write: the whole map is stored again with the new or replaced entry.
            map2.put(userId, banInfo);
            Hawk.put(BAN_KEY, map2);
        } else {
            HashMap<String, BanInfo> map1 = new HashMap<>();
            map1.put(userId, banInfo);
            Hawk.put(BAN_KEY, map1);
        }
    }

    //删除封禁记录
    public void clearBans() {
        initHawk();
        Hawk.remove(BAN_KEY);
    }

    public boolean hasBanRecords() {
        initHawk();
        if (Hawk.contains(BAN_KEY)) {
            return true;
        } else {
            return false;
        }
    }

    public String getSensitiveWord() {
        return sensitiveWord;
    }

    /**
     * 每调用1次，该用户的举报次数+1，并显示提示
     *
     * @param userId
     */
    public void recordViolation(Activity ct, String userId) {
        HashMap<String, BanInfo> banInfoMap = getBanMap();
        BanInfo banInfo = null;
        // A null map means no user has any record yet.
        if (banInfoMap == null) {
            //首次举报
            banInfo = new BanInfo();
            banInfo.userid = userId;
            banInfo.number = "1";
        } else {
            //二次及以上
            banInfo = banInfoMap.get(userId);
            //未保存过
            if (banInfo == null) {
                banInfo = new BanInfo();
                banInfo.userid = userId;
                banInfo.number = "1";
            } else {
                //次数 +1
                banInfo.number = "" + (Integer.parseInt(banInfo.number) + 1);
            }
        }

        //状态变更
        if (Integer.parseInt(banInfo.number) < GrayControlManager.getInstance().getBanNum()) {
            banInfo.state = "0";
        } else {
            banInfo.state = "1";
        }
        // Saved before the refresh event is posted, so listeners that read Hawk see the new count.
        saveBanInfo(userId, banInfo);
        RxBus.get().post("refresh", new CouponEvent("userinfo"));
        NoticeDialog noticeDialog = new NoticeDialog(ct);
        noticeDialog.setType(2);
        noticeDialog.setViolationCount(Integer.parseInt(banInfo.number));
        noticeDialog.show();
    }

    public void setSensitiveWord(String sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
    }

    /**
     * 有敏感字提示
     */
    public boolean hasSensitiveWord() {
        // Null and empty both count as no sensitive word.
        if (!StringUtil.isEmpty(getSensitiveWord())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds Hawk once with medium encryption over SharedPreferences and logging off. Later calls
     * do nothing while Hawk stays built.
     */
    public void initHawk() {
        if (!Hawk.isBuilt()) {
            Hawk.init(appContext)
                    .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                    .setStorage(HawkBuilder.newSharedPrefStorage(appContext))
                    .setLogLevel(LogLevel.NONE)
                    .build();
        }

    }
}
