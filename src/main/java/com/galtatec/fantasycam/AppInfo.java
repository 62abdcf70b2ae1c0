/*
 * Fills the shared configuration fields inherited from BaseConfig (app keys, report URL, stored
 * access token, device id, OS, language, app version, device and WebView user agents, channel)
 * through initConfig, which must be called before those fields are read. As a side effect each
 * initConfig call also appends the device brand and model to the PersonalInfoStore list under
 * modelKey and the OS version under systemVersionKey, then saves both lists. One instance exists,
 * reached through getInstance.
 */
package com.galtatec.fantasycam;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;

import com.fenvero.common.bean.BaseConfig;
import com.galtatec.baseutils.utils.DateTimeUtils;
import com.galtatec.fantasycam.aiui.activity.personal.PersonalInfoStore;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.bean.PersonalInfo;
import com.galtatec.fantasycam.network.rxhttp.ApiConfig;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.Utils;

import java.util.List;

public class AppInfo extends BaseConfig {

    /**
     * Looks up this app's own package in PackageManager and returns its versionName, or null when
     * NameNotFoundException is thrown.
     */
    private String getVersionName(){

        try {
            String packageName = BaseApplication.getInstance().getPackageName();
            PackageInfo pi = BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public void initConfig() {

      appid = "YOUR_APP_ID";
      sha1 = "YOUR_SHA1";
      sign = "YOUR_SIGN";
      // the analytics reports (RetainEventRequest) go to the app's backend
      adUrl = ApiConfig.bizUrl + "/report/event";
      // Read from SPUtils under "access_token" with an empty-string default, so the token is ""
      // until one has been stored.
      token = (String) SPUtils.get("access_token", "");

      // Logged-in users report the device id held in UserProfile; otherwise it is computed by
      // Utils.getDeviceId.
      if (UserProfile.getInstance().isLoggedIn())
        deviceid = UserProfile.getInstance().deviceId;
      else
        deviceid = Utils.getDeviceId(BaseApplication.getInstance());
      osid = "android";
      lg = "zh_hans";
      version = getVersionName();
      // 设备信息：品牌|产品|型号|系统版本|屏幕宽*屏幕高
      String brand = Build.BRAND;
      String model = Build.MODEL;
      String sysVer = Build.VERSION.RELEASE;
      String board = Build.PRODUCT;
      // Field order is brand, product, model, release, then width*height, e.g. a 1080 by 2400
      // screen ends in "|1080*2400".
      ua = brand + "|" + board + "|" + model + "|" + sysVer + "|" + Utils.getScreenW(BaseApplication.getInstance())+"*" + Utils.getScreenH(BaseApplication.getInstance());
      // Unlike ua, this is the full user-agent string the system WebView would send.
      uag = WebSettings.getDefaultUserAgent(BaseApplication.getInstance());

      // Entries are appended with no duplicate check, so every initConfig call adds two more
      // records (brand, then model) to this list.
      List<PersonalInfo> strings = PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.modelKey);
      PersonalInfo personalInfo = new PersonalInfo();
      // The display time is formatted from seconds (millis / 1000), while timestamp below keeps
      // milliseconds as a string.
      personalInfo.time = DateTimeUtils.formatTimestamp(System.currentTimeMillis()/1000+"", "yyyy年MM月dd日  HH:mm:ss");
      personalInfo.content = brand;
      personalInfo.timestamp = System.currentTimeMillis()+"";
      strings.add(personalInfo);

      PersonalInfo personalInfo1 = new PersonalInfo();
      personalInfo1.time = DateTimeUtils.formatTimestamp(System.currentTimeMillis()/1000+"", "yyyy年MM月dd日  HH:mm:ss");
      personalInfo1.content = model;
      personalInfo1.timestamp = System.currentTimeMillis()+"";
      strings.add(personalInfo1);
      PersonalInfoStore.getInstance().saveInfo(PersonalInfoStore.modelKey,strings);

      // Same append-then-save pattern: one OS-version record per call under systemVersionKey.
      List<PersonalInfo> versionInfos = PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.systemVersionKey);
      PersonalInfo versionInfo = new PersonalInfo();
      versionInfo.time = DateTimeUtils.formatTimestamp(System.currentTimeMillis()/1000+"", "yyyy年MM月dd日  HH:mm:ss");
      versionInfo.content = sysVer;
      versionInfo.timestamp = System.currentTimeMillis()+"";
      versionInfos.add(versionInfo);
      PersonalInfoStore.getInstance().saveInfo(PersonalInfoStore.systemVersionKey,versionInfos);

      try {
        ApplicationInfo info = BaseApplication.getInstance().getPackageManager()
          .getApplicationInfo(BaseApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
        // Channel comes from the manifest meta-data key "UMENG_CHANNEL"; if the key is absent,
        // getString returns null.
        df = info.metaData.getString("UMENG_CHANNEL");
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }

    /**
     * 单例
     */
    private static final class SingletonHolder {
        /**
         * The holder class is initialized only on the first getInstance call, and JVM class
         * initialization makes that creation run once.
         */
        static final AppInfo INSTANCE = new AppInfo();
    }
    /**
     * Private, so getInstance is the only way in; all fields stay unset until initConfig runs.
     */
    private AppInfo(){}

    public static AppInfo getInstance() {
        return  SingletonHolder.INSTANCE;
  }
}
