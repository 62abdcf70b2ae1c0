/*
 * Wraps XXPermissions checks and requests behind one OnPermissionListener, and steers users to
 * system settings after a refusal. showToAppSettingDialog either calls toAppSetting or reports a
 * cancel as toAppSetting(2). toAppSetting then splits on the permission label. A storage label
 * leads to a MANAGE_EXTERNAL_STORAGE request whose outcome is saved under refuse_sdcard. Any other
 * label opens the app's details settings page.
 */
package com.galtatec.fantasycam.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission) {
        if (XXPermissions.isGranted(context, permission)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkPermission(Context context, String[] permission) {
        if (XXPermissions.isGranted(context, permission)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param permission 权限
     * @param onCallBackListener 回调
     */
    public static void requestPermission(Context context, String permission, OnPermissionListener onCallBackListener) {
        // Each XXPermissions result is forwarded as is, so the listener receives the same
        // permission list and flags.
        XXPermissions.with(context).permission(permission).request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                onCallBackListener.onDenied(permissions, never);
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                onCallBackListener.onGranted(permissions, all);
            }
        });
    }

    /**
     * permissionStr is shown in the message and also passed to toAppSetting, so it must contain 存储
     * for the storage branch to run.
     */
    public static void showToAppSettingDialog(final Context context, final String permissionStr, final OnPermissionListener onPermissionListener) {
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的" + permissionStr + "。")
                .setPositiveButton("前往", (dialog, which) -> {
                    toAppSetting(context, permissionStr, onPermissionListener);
                })
                .setNegativeButton("取消", (dialogInterface, i) -> {
                    // Code 2 tells the listener the user declined to go to settings.
                    onPermissionListener.toAppSetting(2);
                })
                .show();

    }


    public static void toAppSetting(Context context, String permissionStr, OnPermissionListener onPermissionListener) {
        // A label containing 存储 (storage) triggers the all-files-access request instead of the
        // details page.
        if (permissionStr.contains("存储")) {
            XXPermissions.with(context).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // The flag is set to true here and reset to false on grant, so the preference
                    // always holds the latest outcome.
                    SPUtils.put("refuse_sdcard", true);
                    onPermissionListener.onDenied(permissions, never);
                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    SPUtils.put("refuse_sdcard", false);
                    // Utils.initSDCard runs before the listener's onGranted is called.
                    Utils.initSDCard();
                    onPermissionListener.onGranted(permissions, all);
                }
            });
        } else {
            // Code 1 is reported before the settings page opens. Nothing here calls the listener
            // again after the user leaves that page.
            onPermissionListener.toAppSetting(1);
            Intent intent = new Intent();
            // NEW_TASK lets the intent start from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package",
                    context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    /**
     * All three callbacks have empty defaults, so callers override only what they need.
     * toAppSetting receives 1 when settings open and 2 when the dialog is cancelled.
     */
    public interface OnPermissionListener {
        default void onGranted(List<String> permissions, boolean all) {

        }

        default void onDenied(List<String> permissions, boolean never) {

        }

        default void toAppSetting(int type) {

        }
    }
}
