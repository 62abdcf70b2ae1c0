/*
 * Holds process-wide state for setting up the mediation SDK: a stored app id and two flags that
 * guard against repeated init and start. init stores a non-empty id and initialises the SDK once
 * with a config that turns mediation on and adds a custom controller and segment user info. start
 * requires a prior init and then starts the SDK, calling startActivity on success or at once if a
 * start was already issued. get returns the SDK's ad manager, which the ad managers use to create
 * loaders.
 */
package com.ixvavik.ad.gromore.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.ixvavik.ad.gromore.R;
import com.galtatec.baseutils.utils.DimenUtils;

import java.util.HashMap;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {
    private static final String TAG = "GROMORE_AD";
    /**
     * Set once TTAdSdk.init has been called; stops a second init and lets start go ahead.
     */
    private static boolean sInit;
    /**
     * Set as soon as a start is issued and cleared if start fails, so a later start can retry.
     */
    private static boolean sStart;
    /**
     * App id given to the SDK config; init changes it only when a non-empty value is passed.
     */
    private static String gromoreID;

    /**
     * Uses the stored id and the app's name resource, with debug off and mediation on.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(gromoreID)
                .appName(context.getString(R.string.app_name))
                .debug(false)
                .useMediation(true)
                .customController(getTTCustomController())
                .setMediationConfig(new MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(getUserInfoForSegment(context))
                        .build())
                .build();
    }

    /**
     * Returns early when init already ran, so the SDK is initialised once per process.
     */
    private static void doInit(Context context) {
        if (sInit) {
            Log.i(TAG, "您已经初始化过了" + TTAdSdk.isSdkReady());
            return;
        }
        // The flag is set only after init returns, so an exception from init leaves it false.
        TTAdSdk.init(context, buildConfig(context));
        sInit = true;
        Log.i(TAG, "初始化成功 success: " + TTAdSdk.isSdkReady());
    }

    /**
     * Fetched from the SDK on every call rather than stored here.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Each override returns the superclass default, so device-data and permission answers follow
     * the SDK's own defaults.
     */
    private static TTCustomController getTTCustomController() {
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            // A new privacy config is built on each call; both flags also return the superclass
            // defaults.
            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }

                };
            }

        };
    }

    /**
     * Segment info carries the app channel from DimenUtils and an empty custom-info map.
     */
    private static MediationConfigUserInfoForSegment getUserInfoForSegment(Context context) {
        MediationConfigUserInfoForSegment userInfoForSegment = new MediationConfigUserInfoForSegment();


        userInfoForSegment.setChannel(DimenUtils.getChannel(context));  // 渠道
        HashMap<String, String> customInfos = new HashMap<>();

        userInfoForSegment.setCustomInfos(customInfos);

        return userInfoForSegment;
    }

    /**
     * A null or empty id keeps the previously stored id, then initialisation is attempted
     * regardless.
     */
    public static void init(Context context, String gromoreID) {
        if (gromoreID != null && !TextUtils.isEmpty(gromoreID)) {
            TTAdManagerHolder.gromoreID=gromoreID;
        }
        doInit(context);
    }

    /**
     * Calling before init shows a long toast and returns without starting.
     */
    public static void start(Context context) {
        if (!sInit) {
            Toast.makeText(context, "还没初始化SDK，请先进行初始化", Toast.LENGTH_LONG).show();
            return;
        }
        // Once a start has been issued, further calls go straight to startActivity without
        // restarting the SDK.
        if (sStart) {
            startActivity(context);
            return;
        }
        // The SDK reports its result through this callback; success goes on to startActivity.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "success: " + TTAdSdk.isSdkReady());
                startActivity(context);
            }

            @Override
            public void fail(int code, String msg) {
                // Clearing the flag lets the next start call try again.
                sStart = false;
                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
            }
        });
        // Set right after the start request is made, so repeat calls before the callback do not
        // issue another start.
        sStart = true;
    }

    public static void startActivity(Context context) {
    }
}
