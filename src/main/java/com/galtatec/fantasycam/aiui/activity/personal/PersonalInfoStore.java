/*
 * Lazily created singleton that keeps lists of PersonalInfo under string keys, using the Hawk
 * library backed by SharedPreferences with medium encryption. saveInfo and loadInfo both call
 * initStorage first, so Hawk is built on first use whichever of them runs first. The constructor
 * stores the application context in a static field that initStorage uses. The public string fields
 * name the storage keys and the display labels for each category.
 */
package com.galtatec.fantasycam.aiui.activity.personal;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.network.bean.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoStore {
    public static String wifiStatusKey = "wifi_status", clipboardKey = "clipboard", ipInfoKey = "ip_info", androidIdKey = "AndroidID", oaidKey = "OAID", snKey = "SN", packageInfoKey = "package_info", userInfoPhoneKey = "userinfo_phone", userInfoThirdKey = "userinfo_third",
            systemLogKey = "system_log", systemVersionKey = "system_version", modelKey = "model", screenDisplayKey = "screen_display";

    public static String
            appInstallLabel = "App安装信息",
            thirdLoginLabel = "三方登录", systemLogLabel = "系统日志", clipboardLabel = "剪切板",
            carrierLabel = "运营商", resolutionLabel = "分辨率", osVersionLabel = "操作系统版本",
            modelLabel = "硬件型号(Model)", phoneLoginLabel = "手机号登录", loginIpLabel = "登录IP信息";

    /**
     * These hold the same strings as oaidKey, snKey and androidIdKey, so either name reaches the
     * same stored list.
     */
    public static String oaidAltKey = "OAID", snAltKey = "SN", androidIdAltKey = "AndroidID";


    private static PersonalInfoStore instance;
    /**
     * Set by the constructor from the application instance and used only to build Hawk storage.
     */
    private static Context appContext;

    public PersonalInfoStore() {
        appContext = BaseApplication.getInstance();
    }

    public static PersonalInfoStore getInstance() {
        if (instance == null) {
            synchronized (PersonalInfoStore.class) {
                if (instance == null) {
                    instance = new PersonalInfoStore();
                }
            }
        }
        return instance;
    }

    public void saveInfo(String key, List<PersonalInfo> list) {
        initStorage();
        // Saving under a key that already holds data replaces the whole list.
        Hawk.put(key, list);
    }

    // Builds the Hawk storage once before first use
    public void initStorage() {
        // The isBuilt guard lets every save and load call this, and it skips these settings if
        // Hawk was built before this class built it.
        if (!Hawk.isBuilt()) {
            Hawk.init(appContext)
                    .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                    .setStorage(HawkBuilder.newSharedPrefStorage(appContext))
                    .setLogLevel(LogLevel.NONE)
                    .build();
        }
    }

    public List<PersonalInfo> loadInfo(String key) {
        initStorage();
        if (Hawk.contains(key)) {
            List<PersonalInfo> list = Hawk.get(key);
            return list;
        }
        // Returns a fresh empty list for an unknown key rather than null, so callers can pass the
        // result straight to an adapter.
        return new ArrayList<>();
    }
}
