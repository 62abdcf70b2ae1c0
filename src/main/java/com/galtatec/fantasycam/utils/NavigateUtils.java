/*
 * Gates entry to the AI guide on login state. Both overloads check UserProfile and start an
 * activity only when the user is logged in. Otherwise they hand the activity to Utils.goLogin.
 */
package com.galtatec.fantasycam.utils;

import android.app.Activity;
import android.content.Intent;

import com.galtatec.fantasycam.aiui.activity.AIGuidActivity;
import com.galtatec.fantasycam.manager.UserProfile;

public class NavigateUtils {

    /**
     * Builds an explicit intent for AIGuidActivity and carries the caller's type value under the
     * "type" extra.
     */
    public static void gotoAiGuid(Activity activity, int type) {
        if (UserProfile.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(activity, AIGuidActivity.class);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        } else {
            Utils.goLogin(activity);
        }
    }

    /**
     * Starts the caller's intent unchanged, whatever activity it targets.
     */
    public static void gotoAiGuid(Activity activity, Intent intent) {
        if (UserProfile.getInstance().isLoggedIn()) {
            activity.startActivity(intent);
        } else {
            Utils.goLogin(activity);
        }
    }
}
