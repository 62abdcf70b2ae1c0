// Stand-in for MediaPicker (library not served): only the members this app calls.
package com.dmcbig.mediapicker.utils;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
