/*
 * Reads install-attribution data from two app-store content providers on the device. getTrackId
 * queries one provider for a row keyed by package name, and returns its track id only if the
 * recorded download time is within 30 days. readChannel returns a channel value cached in private
 * SharedPreferences. Otherwise it asks another provider through ContentResolver.call, caches a
 * successful answer with save, and returns it. Both methods swallow failures and return null, an
 * empty string, or whatever value they already held.
 */
package com.galtatec.fantasycam.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils {
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";

    /**
     * Column positions in the provider's row: column 3 holds the download start time in seconds
     * and column 4 holds the track id.
     */
    private static final int INDEX_START_DOWNLOAD_TIME = 3;

    private static final int INDEX_TRACKID = 4;

    /**
     * 获取华为应用市场广告监测信息
     */
    public static String getTrackId(Context context, String pkgName) {
        Uri uriClient = Uri.parse(PROVIDER_URI);
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        String trackId = null;
        try {
            // The package name is passed as the only selection argument, with no selection string.
            cursor = resolver.query(uriClient, null, null, new String[] {pkgName}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // The column-count check covers both indexes; with fewer than five columns trackId
                // stays null.
                if (cursor.getColumnCount() > INDEX_TRACKID) {
                    // A non-numeric time makes parseLong throw; the catch swallows it and trackId
                    // stays null.
                    long downloadTime = Long.parseLong(cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    // The download time is in seconds, so the current time is converted from
                    // milliseconds; 30 * 24 * 3600 = 2,592,000 s. For example, a download 31 days
                    // ago gives 2,678,400 > 2,592,000 and returns an empty string, which is
                    // distinct from the null returned when nothing was read.
                    if ((System.currentTimeMillis() / 1000 - downloadTime) > 30 * 24 * 3600) { // 30天
                        return "";
                    }
                    trackId = cursor.getString(INDEX_TRACKID);
                }
            }
        } catch (Exception e) {
            // 查询失败时忽略
        } finally {
            // Runs on every exit, including the early empty-string return and any exception, so a
            // non-null cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }

        if (!TextUtils.isEmpty(trackId)) {
            try {
                JSONObject trackIdObject = new JSONObject(trackId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return trackId;
    }

    /**
     * read and save use the same preferences file and key, so a value stored by save is what
     * readChannel returns first on later calls.
     */
    private static String read(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.bbk.appstore_install_referrer", Context.MODE_PRIVATE);
        return prefs.getString("channel", null);
    }

    /**
     * Checks the cache first: a non-empty stored channel skips the provider entirely. An empty
     * string in the cache counts as missing, so the provider is queried again.
     */
    public static String readChannel(Context context, String packageName) {
        String value = read(context);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package_name", packageName);
            Uri uri = Uri.parse("content://com.bbk.appstore.provider.appstatus");
            ContentResolver contentResolver = context.getContentResolver();
            Bundle result = contentResolver.call(uri, "read_channel", null, bundle);
            // With no result bundle, the cached null or empty value is returned unchanged.
            if (result == null) {
                return value;
            }
            String strValue = result.getString("channelValue");
            Log.i("channel", "channelValue:" + strValue);
            // A missing or malformed channelValue fails here; the catch prints the exception and
            // the old value is returned.
            JSONObject jObject = new JSONObject(strValue);
            // optInt returns 0 when code is absent, so a reply without a code field counts as
            // success. In that case optString yields an empty string if value is absent, and that
            // empty string is saved.
            if (jObject.optInt("code") == 0) {
                value = jObject.optString("value");
                save(context, value);
                Log.i("appInfo", "value:" + value);
            } else {
                Log.i("appInfo", "message:" + jObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * apply writes to disk asynchronously, but the in-memory preferences already hold the value,
     * so a read right after sees it.
     */
    private static void save(Context context, String value) {
        SharedPreferences prefs = context.getSharedPreferences("com.bbk.appstore_install_referrer", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("channel", value);
        edit.apply();
    }

}
