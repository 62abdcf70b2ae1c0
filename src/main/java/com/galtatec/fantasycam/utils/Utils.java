/*
 * Most helpers read package, settings or display facts either from the BaseApplication instance or
 * from a passed context, and fall back to 0, "" or {0, 0} when a lookup fails. Folder setup has an
 * order: CommonConfig.initRootPath must run before the path getters are turned into folders, and
 * initSDCard then tells listeners through RxBus. The navigation helpers start activities from the
 * caller's context. The only state the class keeps is the last click time, which every caller of
 * the double-click check shares.
 */
package com.galtatec.fantasycam.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.aiui.activity.RechargeActivity;
import com.galtatec.fantasycam.aiui.activity.mine.PreLoginActivity;
import com.galtatec.fantasycam.aiui.activity.mine.VipCenterActivity;
import com.galtatec.fantasycam.aiui.activity.permission.PermissionActivity;
import com.galtatec.fantasycam.network.interfaces.ItemClickListener;
import com.galtatec.fantasycam.network.rxhttp.ApiConfig;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.hwangjr.rxbus.RxBus;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * App-wide helpers: device and version facts, screen sizes, folders, and the routes to login,
 * VIP, recharge and the permission screen.
 */
public class Utils {

    /**
     * One timestamp for the whole process, so a click on any screen counts against the next click
     * elsewhere.
     */
    private static long lastClickTime;

    /**
     * True when called again within interval ms of the last call.
     */
    public static synchronized boolean isFastDoubleClick(int interval) {
        long now = System.currentTimeMillis();
        // The time is stored even when the call is fast, so steady tapping stays fast: with
        // interval 500, calls at 1000, 1300 and 1700 give false, true and true, because each gap
        // is measured from the previous call.
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    public static String getPricacyUrl() {
        // commonUrl is read on every call, so a changed base URL is picked up at once.
        return ApiConfig.commonUrl + "/privacy.html";
    }

    public static String getUserStatementUrl() {
        return ApiConfig.commonUrl + "/agreement.html";
    }

    public static int getVersionCode() {
        try {
            Context context = BaseApplication.getInstance();
            // Falls back to 0 when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName() {
        try {
            Context context = BaseApplication.getInstance();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppChannel() {
        try {
            Context context = BaseApplication.getInstance();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null when the UMENG_CHANNEL key is absent, which differs from
            // the "" returned on a failed package lookup.
            return info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The Android id, or a random id kept in SP "device_id" where the device gives none.
     */
    public static String getDeviceId(Context context) {
        // The Android id comes first; the stored id is used only when the system gives none, so
        // the result stays stable across calls and restarts.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtil.isEmpty(id)) {
            id = (String) SPUtils.get("device_id", "");
            if (StringUtil.isEmpty(id)) {
                // A UUID with its dashes removed is 32 hex characters, and it is saved at once so
                // later calls reuse it.
                id = UUID.randomUUID().toString().replace("-", "");
                SPUtils.put("device_id", id);
            }
        }
        return id;
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen width and height in pixels.
     */
    public static int[] getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Index 0 is the width and index 1 the height, for example {1080, 2340}, in the current
        // orientation.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * Width and height of the video at url, or {0, 0} when they can't be read.
     */
    public static int[] getVideoWidthHeight(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Empty request headers; the String-and-Map overload also accepts network URLs.
            retriever.setDataSource(url, new HashMap<>());
            // extractMetadata returns null when the key is missing, and parseInt then throws,
            // which lands in the catch and gives {0, 0}.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return new int[]{width, height};
        } catch (Exception e) {
            return new int[]{0, 0};
        } finally {
            try {
                // Release runs on both paths so the native retriever is freed, and its own
                // exceptions are swallowed so they can't replace the returned size.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, plus 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * a / b rounded half up to scale digits.
     */
    public static String div(String a, String b, int scale) {
        // For example div("2", "3", 2) gives "0.67". A zero divisor throws ArithmeticException and
        // a non-number throws NumberFormatException. toPlainString avoids exponent notation.
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String setFormat(String pattern, String number) {
        // setFormat("0.00", "3.14159") gives "3.14". DecimalFormat rounds half-even by default,
        // and parseDouble throws on text that is not a number.
        return new DecimalFormat(pattern).format(Double.parseDouble(number));
    }

    public static boolean isHasNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void createCacheDirectory() {
        // The result of mkdirs is ignored, so calling this again when the folder exists does no
        // harm.
        new File(CommonConfig.getCachePath()).mkdirs();
    }

    public static void createDirectory() {
        // The root has to be set first, because the three path getters below build on it.
        CommonConfig.initRootPath();
        new File(CommonConfig.getImagePath()).mkdirs();
        new File(CommonConfig.getWorksPath()).mkdirs();
        new File(CommonConfig.getTmpPath()).mkdirs();
    }

    /**
     * Storage was granted: make the folders and let MainActivity run its storage setup again.
     */
    public static void initSDCard() {
        createDirectory();
        // Subscribers match on the "refresh" tag and the "init_sdcard" payload, so both must stay
        // in step with them.
        RxBus.get().post("refresh", new CouponEvent("init_sdcard"));
    }

    public static void UMInit(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static void goLogin(Context context) {
        // The cast needs an Activity context; any other context throws ClassCastException here,
        // unlike the other go methods.
        PreLoginActivity.launch((Activity) context);
    }

    public static void goVip(Context context) {
        context.startActivity(new Intent(context, VipCenterActivity.class));
    }

    public static void goRechargep(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    /**
     * Opens the permission screen, which explains each permission with its tip and asks for it.
     */
    public static void goPermission(Context context, List<String> tips, List<String> permissions) {
        Intent intent = new Intent(context, PermissionActivity.class);
        // The lists are copied because the extra needs an ArrayList; a null list would throw
        // during the copy.
        intent.putStringArrayListExtra("tips", new ArrayList<>(tips));
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        context.startActivity(intent);
    }

    /**
     * A two-button question; the listener gets 0 for the first button and 1 for the second.
     */
    public static void showTip(Context context, String message, String first, String second, ItemClickListener listener) {
        // The button index argument is ignored, and closing the dialog without pressing a button
        // calls the listener with neither value.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(first, (dialog, which) -> listener.onItemsClick(0))
                .setPositiveButton(second, (dialog, which) -> listener.onItemsClick(1))
                .show();
    }

    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared first, because while it is set the status bar color
        // below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The layout extends under the status bar, so content starts at the top of the screen.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // This flag must be set for setStatusBarColor to be honoured.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
