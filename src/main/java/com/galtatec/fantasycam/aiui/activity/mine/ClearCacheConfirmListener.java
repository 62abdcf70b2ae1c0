/*
 * Confirm handler for the clear-cache dialog opened by SetActivity: on confirm it empties the
 * config, music and image directories given by CommonConfig, then shows a success toast.
 * Cancelling does nothing.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.fantasycam.aiui.dialog.CommonTipsDialog;
import com.galtatec.fantasycam.utils.CommonConfig;
import com.galtatec.fantasycam.utils.FileUtil;

class ClearCacheConfirmListener implements CommonTipsDialog.CommonTipsListener {
    final SetActivity activity;

    ClearCacheConfirmListener(final SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogCancel() {
    }

    @Override
    public void onConfirm() {
        // 清除缓存功能实现
        FileUtil.delAllFile(CommonConfig.getConfPath());
        FileUtil.delAllFile(CommonConfig.getMusicPath());
        FileUtil.delAllFile(CommonConfig.getImagePath());
        // The toast is shown after the three deletions without checking whether any of them
        // succeeded.
        ToastUtils.showToast(activity, "清除缓存成功!");
    }
}
