/*
 * Wraps one shared static GravityEngineSDK instance behind static helpers for setup, attribution,
 * ad, payment, click and user-property tracking. init must run first: it builds the config, starts
 * the SDK, stores it in sdk and then turns on auto-tracking. Most helpers check sdk for null and
 * silently do nothing before init, while initialize and trackPayRecord use sdk directly and so
 * rely on init having run. Ad calls are routed by matching an event name against the constants
 * below, and load failures are flattened into one pipe-separated string property.
 */
package com.ixvavik.module.gravity.helper;

import android.content.Context;
import android.util.Log;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GravityEngineHelper {
    /**
     * Set only by init and read by every helper; stays null until init runs.
     */
    private static GravityEngineSDK sdk;

    /**
     * trackAdEvent matches its eventName against these constants, so a caller must pass one of
     * them for anything to be sent.
     */
    public static final String adShowEvent = "$AdShow";
    public static final String adClickEvent = "$AdClick";
    public static final String adLoadEvent = "$AdLoad";
    public static final String adLoadFailEvent = "ad_load_fail_event";
    public static final String adSkipEvent = "$AdSkip";
    public static final String adPlayStartEvent = "$AdPlayStart";
    public static final String adLoadFailInfoProp = "ad_load_fail_info_prop";


    /**
     * Does nothing if init has not run yet.
     */
    public static void trackRegister() {
        if (sdk != null) {
            sdk.trackRegisterEvent();
        }
    }

    //初始化SDK
    public static void init(Context context, String serverUrl,boolean debug) {
        // The server URL given here is the one the started SDK is configured with.
        GEConfig config = GEConfig.getInstance(context, serverUrl);
        if (debug)
            config.setMode(GEConfig.ModeEnum.DEBUG);
        // Multi-process mode is always enabled, regardless of the debug flag.
        config.setMultiProcess(true);
        // enableAutoTrack is called only after sdk is assigned, because it skips registration when
        // sdk is null.
        sdk = GravityEngineSDK.setupAndStart(config);
        enableAutoTrack();
    }

    /**
     * Registers six automatic event types with properties1 attached to them, and sets properties2
     * as super properties; both use the same key with different values.
     */
    public static void enableAutoTrack() {
        JSONObject properties1 = new JSONObject();

        try {
            List<GravityEngineSDK.AutoTrackEventType> autoTrackOptions = new ArrayList<>();
            autoTrackOptions.add(GravityEngineSDK.AutoTrackEventType.APP_INSTALL);
            autoTrackOptions.add(GravityEngineSDK.AutoTrackEventType.APP_END);
            autoTrackOptions.add(GravityEngineSDK.AutoTrackEventType.APP_CRASH);
            autoTrackOptions.add(GravityEngineSDK.AutoTrackEventType.APP_VIEW_SCREEN);
            autoTrackOptions.add(GravityEngineSDK.AutoTrackEventType.APP_CLICK);
            autoTrackOptions.add(GravityEngineSDK.AutoTrackEventType.APP_START);
            properties1.put("key1", "self value1");
            JSONObject properties2 = new JSONObject();
            properties2.put("key1", "super value1");
            if (sdk != null) {
                sdk.setSuperProperties(properties2);
                sdk.enableAutoTrack(autoTrackOptions, properties1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the two attribution fields pulled from a successful initialize response.
     */
    public interface InitCallback {
        void onSuccess(String click_company, String turbo_promoted_object_id);

        void onError(String errorMessage);
    }

    /**
     * The SDK result arrives asynchronously through the anonymous InitializeCallback;
     * isChinaDataCenter is passed through unchanged as the last argument.
     */
    public static void initialize(String channel, String subChannel, String media, String medium, boolean isChinaDataCenter, InitCallback callback) {
        sdk.initialize(channel, subChannel, media, medium, new InitializeCallback() {
            @Override
            public void onFailed(String msg, JSONObject jsonObject) {
                // On failure the message is only logged and the caller's callback is not invoked.
                Log.d("GravityEngineHelper", "initialize failed "+msg);
            }

            @Override
            public void onSuccess(JSONObject responseJson, JSONObject jsonObject) {
                Log.d("GravityEngineHelper", "initialize success");
                // A null responseJson means the caller's callback is never called.
                if (responseJson != null) {
                    try {
                        // optString returns the empty-string default when a key is absent, so
                        // missing fields reach the callback as "".
                        String click_company = responseJson.optString("click_company", "");
                        String turbo_promoted_object_id = responseJson.optString("turbo_promoted_object_id", "");
                        Log.d("GravityEngineHelper", "click_company: " + click_company);
                        Log.d("GravityEngineHelper", "turbo_promoted_object_id: " + turbo_promoted_object_id);
                        if (callback != null) {
                            callback.onSuccess(click_company, turbo_promoted_object_id);
                        }
                    } catch (Exception e) {
                        callback.onSuccess("", "");
                        Log.e("GravityEngineHelper", "Error parsing responseJson fields: " + e.getMessage());
                    }
                }
            }
        }, isChinaDataCenter);
    }


    public static void trackLogin() {
        if (sdk != null) {
            sdk.trackLoginEvent();
        }
    }



    /**
     * An eventName matching none of the five cases sends nothing.
     */
    public static void trackAdEvent(String eventName, String mediation, String mediationScene, String adType, String adPlatformName, String adSource, float eCpmPrice) {
        if (sdk != null) {
            switch (eventName) {
                case GravityEngineHelper.adLoadEvent:
                    // Load events are sent without the eCpmPrice, unlike the other four cases.
                    sdk.trackAdLoadEvent(mediation, mediationScene, adType, adPlatformName, adSource);
                    break;
                case GravityEngineHelper.adShowEvent:
                    sdk.trackAdShowEvent(mediation, mediationScene, adType, adPlatformName, adSource, eCpmPrice);
                    break;
                case GravityEngineHelper.adClickEvent:
                    sdk.trackAdClickEvent(mediation, mediationScene, adType, adPlatformName, adSource, eCpmPrice);
                    break;
                case GravityEngineHelper.adSkipEvent:
                    sdk.trackAdSkipEvent(mediation, mediationScene, adType, adPlatformName, adSource, eCpmPrice);
                    break;
                case GravityEngineHelper.adPlayStartEvent:
                    sdk.trackAdPlayStartEvent(mediation, mediationScene, adType, adPlatformName, adSource, eCpmPrice);
                    break;
            }
        }
    }

    public static void trackAdLoadFail(String mediation, String mediationScene, String adType, String adPlatformName, String adSource, int ad_error_code, String ad_error_message) {
        if (sdk != null) {
            try {
                // Null parts become empty strings, so mediation "m1", scene null, type "reward",
                // adn "x", source "s", code 3 and message null yield
                // "union:m1|placement:|source:s|type:reward|adn:x|code:3|msg:".
                String ad_load_fail_info_prop = String.format("union:%s|placement:%s|source:%s|type:%s|adn:%s|code:%d|msg:%s",
                        mediation == null ? "" : mediation,
                        mediationScene == null ? "" : mediationScene,
                        adType == null ? "" : adType,
                        adPlatformName == null ? "" : adPlatformName,
                        adSource == null ? "" : adSource,
                        ad_error_code,
                        ad_error_message == null ? "" : ad_error_message);
                JSONObject properties = new JSONObject();
                properties.put(GravityEngineHelper.adLoadFailInfoProp, ad_load_fail_info_prop);
                // Sent as a custom event rather than through a dedicated ad method.
                sdk.track(GravityEngineHelper.adLoadFailEvent, properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setUserProperties(JSONObject properties) {
        if (sdk != null) {
            sdk.user_set(properties);
        }
    }

    public static void unsetUserName() {
        if (sdk != null) {
            // Removes only the "$name" user property.
            sdk.user_unset("$name");
        }
    }

    public static void incrementUserProperty(String propertyName, int value) {
        if (sdk != null) {
            sdk.user_increment(propertyName, value);
        }
    }

    public static void trackPayEvent(int payAmount, String payReason, String payMethod, String payProcessStatus, String payDetail) {
        if (sdk != null) {
            sdk.trackPayEvent(payAmount, payReason, payMethod, payProcessStatus, payDetail);
        }
    }

    /**
     * Sends a custom "PayEvent" with four fields instead of the SDK's trackPayEvent; a
     * JSONException is rethrown unchecked.
     */
    public static void trackPayRecord(int payAmount, String payReason, String payMethod, String payProcessStatus) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("pay_amount", payAmount);
            properties.put("pay_reason", payReason);
            properties.put("pay_method", payMethod);
            properties.put("pay_process_status", payProcessStatus);
            sdk.track("PayEvent", properties);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static void trackFunctionClick(int pageId, String pageName, String id, String type) {
        try {
            JSONObject properties = new JSONObject();
            // pageId is stored as a string, while id goes into functionType and type into
            // pageType.
            properties.put("functionId", pageId + "");
            properties.put("functionName", pageName);
            properties.put("functionType", id);
            properties.put("pageType", type);
            if (sdk != null) {
                sdk.track("$AppClick", properties);
            }
            // Only the exact id "AIBuild" increments the ai_function_count user property by 1,
            // after the click event is sent.
            if (!id.isEmpty() && "AIBuild".equals(id)) {
                if (sdk != null) {
                    sdk.user_increment("ai_function_count", 1);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static GravityEngineSDK getSdk() {
        return sdk;
    }


}
