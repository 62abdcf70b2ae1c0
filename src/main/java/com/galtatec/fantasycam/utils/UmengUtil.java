/*
 * Reports custom analytics events through Umeng's MobclickAgent. The three event overloads pass an
 * event id alone, with a label string, or with a string map, using the context the caller gives.
 * The export helpers use the application instance as context instead. They build a Chinese label
 * from a feature name, or a page plus a name, and send it under the USER_USE, VIP_USE or
 * USER_INTENT id. Any exception thrown while reporting is logged with KLog instead of reaching the
 * caller.
 */
package com.galtatec.fantasycam.utils;

import android.content.Context;

import com.galtatec.fantasycam.BaseApplication;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 友盟自定义事件分析
 */

public class UmengUtil {

    /**
     * 用户意图
     */
    public static final String USER_INTENT = "user_intent";
    /**
     * 用户使用
     */
    public static final String USER_USE = "user_use";
    /**
     * VIP使用
     */
    public static final String VIP_USE = "vip_use";


    public static final String LOG = "LOG";

    public static void event(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void event(Context context, String eventId, String lable) {
        MobclickAgent.onEvent(context, eventId, lable);
    }


    public static void event(Context context, String eventId, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void exportEvent(String name) {
        try {
            event(BaseApplication.getInstance(), USER_USE, "成功创作 功能名:" + name);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    public static void exportEventVip(String name) {
        try {
            event(BaseApplication.getInstance(), VIP_USE, "成功创作 功能名:" + name);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }


    /**
     * The debug log text ends in a literal "false", but the label sent to Umeng does not. The
     * label also uses a full-width colon after the page word.
     */
    public static void exportEvent(String page, String name) {
        try {
            KLog.d("点击事件 页面:" + page + " ;功能名:" + name + "false");
            event(BaseApplication.getInstance(), USER_INTENT, "点击事件 页面：" + page + " ;功能名:" + name);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * The error message goes into the same label slot as a feature name, under the same
     * USER_INTENT id as exportEvent(page, name). In Umeng, the two calls produce events of
     * identical shape.
     */
    public static void exportEventLog(String page, String errMsg) {
        try {
            KLog.d("点击事件 页面:" + page + " ;功能名:" + errMsg + "false");
            event(BaseApplication.getInstance(), USER_INTENT, "点击事件 页面：" + page + " ;功能名:" + errMsg);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

}
