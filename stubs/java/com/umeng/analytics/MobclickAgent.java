// Stand-in for the UMeng SDK (library not served): only the members this app calls; analytics do nothing, sign-in and share are not available.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignOff() {
    }
}
