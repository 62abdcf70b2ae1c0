/*
 * Keeps the in-memory list of ChargeInfoV2 charge options in step with a server copy, an encrypted
 * local file and a bundled charge.data asset. refreshCharge, run from onResult, fetches again when
 * GrayControlManager's version is newer than the stored one or when the last fetch is over two
 * hours old. Otherwise it loads the file only if memory is empty. A failed fetch or no network
 * falls back to the file, then to the asset. It also answers membership questions from the stored
 * vip status string.
 */
package com.galtatec.fantasycam.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.manager.bean.ChargeInfoV2;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.Base64DES;
import com.galtatec.fantasycam.utils.CommonConfig;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.FileUtil;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * As an UpdateListener, it receives onResult calls, and each one runs refreshCharge.
 */
public class ChargeManager extends UpdateListener{
    private static ChargeManager instance;
    private Context context2;
    /**
     * Each load path replaces this list as a whole rather than merging into it.
     */
    private List<ChargeInfoV2> chargeList;
    /**
     * A separate cache filled only from the bundled asset by getChargeListOrFallback; it never
     * takes the server or file data.
     */
    private List<ChargeInfoV2> fallbackList;
    private List<ChargeInfoV2> pendingList;
    private String chargeFilePath;
    private static final String CHARGE_KEY = "charge";
    /**
     * Set by refreshCharge, and written as the local version after a successful load or save; it
     * stays 0 until refreshCharge runs.
     */
    private int remoteVersion = 0;
    private int localVersion = 0;
    public ChargeManager(Context mContext) {
        pendingList = new ArrayList<>();
        fallbackList = new ArrayList<>();
        chargeList = new ArrayList<>();
        context2 = mContext;
    }
    /**
     * Built lazily under the class lock with the application context, then the same object is
     * returned.
     */
    public static ChargeManager getInstance() {
        if(instance == null) {
            synchronized (ChargeManager.class) {
                if(instance == null) {
                    instance = new ChargeManager(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }
    private void refreshCharge(){
        chargeFilePath = CommonConfig.getChargeFilePath();
        localVersion = CommonSetting.instance().getChargeVersion();
        remoteVersion = GrayControlManager.getInstance().getChargeVersion();
        File file  = new File(chargeFilePath);
        // A newer remote version wins first: the cached file is discarded and a fetch starts
        // before any time check.
        if (remoteVersion > localVersion) {
//            更新版本
            file.delete();
            fetchChargeFromServer();
        }else{
            // charge_time is stored in seconds. For example, a fetch at 1000 and now 8201 gives
            // 7201, which is over 7200, so it fetches again.
            Long refreshTime = (Long) SPUtils.get("charge_time", 0l);
            long thisTime = System.currentTimeMillis()/1000;
            if (thisTime - refreshTime > 2 * 60 * 60){
                if (file.exists()) {
                    file.delete();
                }
                fetchChargeFromServer();
            }else{
                // Inside the time window, only an empty list causes a load, from the file if
                // present, else from the server.
                if (chargeList == null || chargeList.size() == 0){
                    if (file.exists()){
                        loadChargeFile(file);
                    }else{
                        fetchChargeFromServer();
                    }
                }
            }
        }
    }
    private void loadChargeFile(File file)  {
        try{
            InputStream instream = new FileInputStream(file);
            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = null;
            // Each line is decrypted and parsed as a whole list, so with several lines the last
            // one parsed is kept.
            while ((line = buffreader.readLine()) != null) {
                // 创建Gson对象
                Gson gson = new Gson();
                // 使用泛型TypeToken来保留List<T>类型
                Type listType = new TypeToken<List<ChargeInfoV2>>() {}.getType();
                // 将字符串转换为List<T>
                line = Base64DES.decrypt(line,CHARGE_KEY);
                List<ChargeInfoV2> mChargeList = gson.fromJson(line, listType);
                chargeList = mChargeList;
                if (chargeList == null){
                    file.delete();
                    fetchChargeFromServer();
                    return;
                }else{
                    // A first element that serializes to {} had none of its fields filled, so the
                    // file is treated as bad and the server is asked again.
                    ChargeInfoV2 test = chargeList.get(0);
                    String g = gson.toJson(test);
                    if (g.equals("{}")){
                        file.deleteOnExit();
                        fetchChargeFromServer();
                        return;
                    }
                }
            }
            // The version is recorded only after every line parsed without a bad case.
            CommonSetting.instance().setChargeVersion(remoteVersion);
            instream.close();
        } catch (Exception e) {
        }
    }
//    拉取服务器
    private void fetchChargeFromServer() {
        if (Utils.isHasNet(context2)){
            // The timestamp is saved before the request, so a failed request still restarts the
            // two-hour window.
            SPUtils.put("charge_time", System.currentTimeMillis()/1000);
            ApiClient.requestChat(context2,"1041", "", new RequestCallback() {
                @Override
                public void onSuccess(String data) {
                    Gson gson = new Gson();
                    com.galtatec.fantasycam.network.bean.Data callData = gson.fromJson(data, com.galtatec.fantasycam.network.bean.Data.class);
                    // The list comes from the data field of the response wrapper.
                    chargeList  = callData.data;
                    CommonSetting.instance().setChargeVersion(remoteVersion);
                    // An encrypted copy is written to the file path that the offline and failure
                    // paths read back.
                    FileUtil.saveFile(chargeFilePath,Base64DES.encrypt(gson.toJson(chargeList),CHARGE_KEY), false);
                }
                @Override
                public void onFailed(String error) {
                    // On failure, the local file is tried first, then the bundled asset.
                    File file = new File(chargeFilePath);
                    if (file.exists()){
                        loadChargeFile(file);
                    }else{
                        String charge = FileUtil.readJson(context2,"charge.data");
                        charge = Base64DES.decrypt(charge,CHARGE_KEY);
                        Gson gson = new Gson();
                        chargeList = gson.fromJson(charge, new TypeToken<List<ChargeInfoV2>>() {}.getType());
                    }
                }
            });
        }else {
            File file = new File(chargeFilePath);
            if (file.exists()){
                loadChargeFile(file);
            }else{
                String charge = FileUtil.readJson(context2,"charge.data");
                charge = Base64DES.decrypt(charge,CHARGE_KEY);
                Gson gson = new Gson();
                chargeList = gson.fromJson(charge, new TypeToken<List<ChargeInfoV2>>() {}.getType());
            }
        }
    }


    /**
     * 返回单例内的数据集合
     * @return
     */
    public List<ChargeInfoV2> getChargeList(){
        return chargeList;
    }

    @Override
    public void onResult(String result) {
        refreshCharge();
    }

    /**
     * 返回单例内的数据集合，没有的话，读取本地 charge.data
     * @return
     */
    public List<ChargeInfoV2> getChargeListOrFallback() {
        // The asset is read again only while the cache is null or empty.
        if (fallbackList == null || fallbackList.size() == 0) {
            String charge = FileUtil.readJson(context2, "charge.data");
            charge = Base64DES.decrypt(charge, CHARGE_KEY);
            Gson gson = new Gson();
            fallbackList = gson.fromJson(charge, new TypeToken<List<ChargeInfoV2>>() {
            }.getType());
        }
        return fallbackList;
    }

    /**
     * 保存结果，并写入本地缓存
     * @param chargeList
     */
    public void saveChargeList(List<ChargeInfoV2> chargeList){
        // Replaces the list, records the current remote version and writes an encrypted copy to
        // the charge file.
        this.chargeList = chargeList;
        CommonSetting.instance().setChargeVersion(remoteVersion);
        Gson gson = new Gson();
        FileUtil.saveFile(CommonConfig.getChargeFilePath(),Base64DES.encrypt(gson.toJson(chargeList),CHARGE_KEY), false);
    }

    /**
     * 是否会员
     * @return
     */
    public boolean hasVipStatus(){
        // True only when the stored status is exactly "1".
        String vipStutas =  CommonSetting.instance().getVipStatus();
        if (!StringUtil.isEmpty(vipStutas)) {
            if ("1".equals(vipStutas)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否会员，命中后写入本地缓存
     *
     * @return false-不是会员 true-是会员
     */
    public boolean isVip() {
        // Once VIP_TYPE holds true, later calls return true without reading the status again; this
        // method never writes false.
        boolean result = (boolean) SPUtils.get("VIP_TYPE", false);
        if (!result) {
            if (hasVipStatus()) {
                SPUtils.put("VIP_TYPE", true);
                result = true;
            }
        }
        return result;
    }
}
