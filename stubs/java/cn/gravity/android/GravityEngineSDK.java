// Stand-in for the GravityEngine SDK (library not served): only the members this app calls; tracking does nothing.
package cn.gravity.android;

import org.json.JSONObject;

import java.util.List;

/**
 * Imitates the GravityEngine analytics SDK with no effect: each track and user_ method has an
 * empty body, unlike the SDK, which records the event. isEnabled returns false, and initialize
 * reports onFailed to any non-null callback.
 */
public class GravityEngineSDK {
    public enum AutoTrackEventType {
        APP_START, APP_END, APP_INSTALL, APP_CRASH, APP_VIEW_SCREEN, APP_CLICK
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        return new GravityEngineSDK();
    }

    /** Nothing is sent anywhere, so tracking counts as off. */
    public boolean isEnabled() {
        return false;
    }

    /** There is no attribution server: the initialization reports failure. */
    public void initialize(String accessToken, String clientId, String userId, String channel, InitializeCallback callback, boolean isChinaDataCenter) {
        if (callback != null) {
            callback.onFailed("GravityEngine is not available", null);
        }
    }

    public void setSuperProperties(JSONObject properties) {
    }

    public void enableAutoTrack(List<AutoTrackEventType> types, JSONObject properties) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackRegisterEvent() {
    }

    public void trackLoginEvent() {
    }

    public void trackLogoutEvent() {
    }

    public void trackPayEvent(int payAmount, String payReason, String payMethod, String payProcessStatus, String payDetail) {
    }

    public void trackAdLoadEvent(String mediation, String mediationScene, String adType, String adPlatformName, String adSource) {
    }

    public void trackAdShowEvent(String mediation, String mediationScene, String adType, String adPlatformName, String adSource, float ecpm) {
    }

    public void trackAdClickEvent(String mediation, String mediationScene, String adType, String adPlatformName, String adSource, float ecpm) {
    }

    public void trackAdSkipEvent(String mediation, String mediationScene, String adType, String adPlatformName, String adSource, float ecpm) {
    }

    public void trackAdPlayStartEvent(String mediation, String mediationScene, String adType, String adPlatformName, String adSource, float ecpm) {
    }

    public void trackAdPlayEndEvent(String mediation, String mediationScene, String adType, String adPlatformName, String adSource, float ecpm, int duration, boolean isComplete) {
    }

    public void user_set(JSONObject properties) {
    }

    public void user_unset(String property) {
    }

    public void user_increment(String property, int value) {
    }
}
