/*
 * Walks the permissions passed in the launching intent one at a time, listing an explanation for
 * each, then closes itself. currentIndex picks the current permission, and checkPermission either
 * requests it or, if a refusal was stored for it, offers the app settings dialog. Every outcome
 * ends in moveToNext, which advances the index or finishes after the last entry.
 * waitingForSettings marks a trip to system settings so that onResume moves on once the user comes
 * back. Both storage permissions share one label and one refusal key.
 */
package com.galtatec.fantasycam.aiui.activity.permission;

import android.Manifest;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.network.interfaces.ItemClickListener;
import com.galtatec.fantasycam.utils.PermissionUtils;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用权限申请界面
 */
public class PermissionActivity extends BaseActivity {
    ListView permissionList;

    PermissionAdapter adapter;
    LinearLayout rootLayout;
    /**
     * tips comes from the intent and drives the row count; tipList holds one label per permission
     * in the same order, so index i of each list describes the same permission.
     */
    List<String> tips = new ArrayList<>(), permissions = new ArrayList<>(), tipList;
    HashMap<String, String> permissionTips = new HashMap<>(), permissionPrefKeys = new HashMap<>();

    /**
     * Index into permissions of the entry being handled; checkPermission, requestPermission and
     * showSettingDialog all read it.
     */
    int currentIndex;
    /**
     * True only while the user is expected to be away in system settings, so that onResume knows
     * to advance.
     */
    boolean waitingForSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initViews() {
        rootLayout = findViewById(R.id.layout);
        permissionList = findViewById(R.id.m_permission_lv);
        setupTitleBar(rootLayout);
        tips = getIntent().getStringArrayListExtra("tips");
        permissions = getIntent().getStringArrayListExtra("permissions");
        //权限和tip提醒的映射关系
        permissionTips = new HashMap<>();
        permissionTips.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "读取手机存储权限");
        permissionTips.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读取手机存储权限");
        permissionTips.put(Manifest.permission.CAMERA, "相机权限");
        permissionTips.put(Manifest.permission.RECORD_AUDIO, "录音权限");
        //权限和记录是否拒绝的key的映射关系
        permissionPrefKeys = new HashMap<>();
        // Storage permissions share one key, so refusing either one marks both as refused.
        permissionPrefKeys.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "refuse_sdcard");
        permissionPrefKeys.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "refuse_sdcard");
        permissionPrefKeys.put(Manifest.permission.CAMERA, "refuse_camera");
        permissionPrefKeys.put(Manifest.permission.RECORD_AUDIO, "refuse_record");
        tipList = new ArrayList<>();
        // A permission missing from permissionTips adds a null label here, which keeps tipList
        // aligned with permissions.
        for (String permission : permissions) {
            tipList.add(permissionTips.get(permission));
        }
        adapter = new PermissionAdapter(this);
        adapter.setTips(tips);
        adapter.setNames(tipList);
        permissionList.setAdapter(adapter);

        // Starts at the first permission; the chain of callbacks from checkPermission advances the
        // index from here.
        currentIndex = 0;
        waitingForSettings = false;
        checkPermission();
    }

    private void moveToNext() {
        // Finishes after the last index; with 3 permissions, currentIndex 2 gives 2 + 1 == 3 and
        // the activity closes.
        if (currentIndex + 1 == permissions.size()) {
            //最后一项，退出
            waitingForSettings = false;
            finish();
        } else {
            waitingForSettings = true;
            currentIndex++;
            checkPermission();
        }
    }


    private void checkPermission() {
        // Cleared on every check; showSettingDialog sets it again only when it sends the user to
        // settings.
        waitingForSettings = false;
        final String prefKey = permissionPrefKeys.get(permissions.get(currentIndex));
        // A stored refusal flag skips the system request and goes to the settings dialog instead.
        if (!(boolean) SPUtils.get(prefKey, false)) {
            // Only the all-files storage permission gets a confirm prompt first: item 1 requests
            // it, and any other value skips to the next permission.
            if (permissions.get(currentIndex).equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                Utils.showTip(this, "确定授予读写权限吗", "取消", "确定", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int item) {
                        if (item == 1) {
                            requestPermission(prefKey);
                        } else {
                            moveToNext();
                        }
                    }
                });
            } else {
                requestPermission(prefKey);
            }

        } else {
            showSettingDialog();
        }
    }

    private void requestPermission(String prefKey) {
        PermissionUtils.requestPermission(this, permissions.get(currentIndex), new PermissionUtils.OnPermissionListener() {
            @Override
            public void onDenied(List<String> deniedList, boolean isToSetting) {
                // Records the refusal, so a later run of this screen shows the settings dialog for
                // this permission instead of requesting it.
                SPUtils.put(prefKey, true);
                moveToNext();
            }

            @Override
            public void onGranted(List<String> grantedList, boolean isAll) {
                SPUtils.put(prefKey, false);
                // Storage setup runs only once a storage permission has been granted.
                if(prefKey.equals("refuse_sdcard")){
                    Utils.initSDCard();
                }
                moveToNext();
            }
        });
    }

    private void showSettingDialog() {
        PermissionUtils.showToAppSettingDialog(this, tipList.get(currentIndex), new PermissionUtils.OnPermissionListener() {
            @Override
            public void toAppSetting(int size) {
                // A size of 1 means the user went to settings, so advancing waits for onResume;
                // any other size advances now.
                if (size == 1) {
                    waitingForSettings = true;
                } else {
                    moveToNext();
                }
            }

            @Override
            public void onDenied(List<String> deniedList, boolean isToSetting) {
                moveToNext();
            }

            @Override
            public void onGranted(List<String> grantedList, boolean isAll) {
                moveToNext();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Advances only when a settings trip was pending; otherwise resuming leaves the current
        // step alone.
        if (waitingForSettings) {
            moveToNext();
        }
    }

}
