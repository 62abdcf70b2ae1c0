/*
 * Small Context helpers: dp-to-pixel conversion, screen width, starting an activity by class, and
 * reading the install channel from manifest meta-data.
 */
package com.galtatec.baseutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 is 27.5 + 0.5, which casts to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * 渠道: the manifest's UMENG_CHANNEL meta-data, "" when absent.
     */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed or metaData stays null. A meta-data value written as a
            // number is not a String, so getString returns null and the method gives "".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
