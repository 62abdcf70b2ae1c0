package com.fenvero.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvero.common.MySdk;

/**
 * The common module's own preferences (activation and retain dates, flags), kept in the
 * application context that MySdk.init stored.
 */
public class SpUtils {
    private static final String FILE_NAME = "fenvero_common";
    private static final String KEY_ACTIVATION_TIME = "activation_time";
    private static final String KEY_RETAIN_TIME = "retain_time";

    private static SharedPreferences sp() {
        return MySdk.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores String, Integer, Boolean, Float and Long as themselves, anything else as its text.
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * The type of defaultObject picks how the value is read.
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    /**
     * 激活日期 yyyy-MM-dd, "" until activation is reported
     */
    public static String getActivationTime() {
        return sp().getString(KEY_ACTIVATION_TIME, "");
    }

    public static void setActivationTime(String date) {
        sp().edit().putString(KEY_ACTIVATION_TIME, date).apply();
    }

    /**
     * 最近一次留存上报日期 yyyy-MM-dd
     */
    public static String getRetainTime() {
        return sp().getString(KEY_RETAIN_TIME, "");
    }

    public static void setRetainTime(String date) {
        sp().edit().putString(KEY_RETAIN_TIME, date).apply();
    }
}
