/*
 * Converts between the current time and timestamp strings in seconds, formatting in the device's
 * default locale and time zone.
 */
package com.fenvero.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 当前时间戳（秒）
     */
    public static String getTimeStamp() {
        // Integer division drops the milliseconds, so 1700000000999 ms becomes "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 格式化时间戳（秒）; an empty timestamp gives "", an empty pattern means yyyy-MM-dd HH:mm:ss.
     */
    public static String formatTimestamp(String timestamp, String pattern) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        // The seconds are scaled back to milliseconds for Date. A non-numeric timestamp makes
        // Long.parseLong throw NumberFormatException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(timestamp) * 1000));
    }
}
