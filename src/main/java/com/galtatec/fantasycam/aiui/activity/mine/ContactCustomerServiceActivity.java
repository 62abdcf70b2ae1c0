/*
 * Shows a customer-service QR code and lets the user save it to the gallery or share it to WeChat.
 * On start, loadQrCode uses a cached QR bean stored as JSON under "CreateQyQrCode" plus the user
 * id while it is unexpired, or else fetches one with business code 10502 and caches it. Save,
 * share and long-press all go through checkPermissionAndSave. That method re-reads the cache and,
 * if the cached code is still valid, renders the qrCl view to a bitmap on a background executor. A
 * grey-control list of channels decides whether the wyTv view is shown.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenvero.common.manager.TaskExecutor;
import com.galtatec.fantasycam.AppConstants;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.aiui.activity.BaseVBActivity;
import com.galtatec.fantasycam.aiui.dialog.SaveDialog;
import com.galtatec.fantasycam.databinding.ActivityContactCustomerServiceBinding;
import com.galtatec.fantasycam.manager.GrayControlManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.bean.BaseNetBean;
import com.galtatec.fantasycam.network.bean.WxQrCodeBean;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.FileUtil;
import com.galtatec.fantasycam.utils.GsonUtils;
import com.galtatec.fantasycam.utils.PermissionUtils;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;
import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系客服
 */
public class ContactCustomerServiceActivity extends BaseVBActivity<ActivityContactCustomerServiceBinding> {

    @NonNull
    private Bitmap createViewBitmap(View view) {
        KLog.d("width2=" + view.getWidth() + ",height2=" + view.getHeight());

        // Uses the measured size of the view; if either is 0, Bitmap.createBitmap throws
        // IllegalArgumentException, which shareOrSaveView catches and reports as a save failure.
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        KLog.d("width2=" + width + ",height2=" + height);

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // Draws the view as it currently looks, so the QR image must already be loaded into qrIv.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void shareOrSaveView(View view, boolean sendWx) {
        try {
            final Bitmap bitmap = createViewBitmap(view);
            if (bitmap != null) {
                if (sendWx) {
                    // The share UI is started from a posted runnable because this method runs on
                    // the TaskExecutor thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            UMImage image = new UMImage(ContactCustomerServiceActivity.this, bitmap);
                            new ShareAction(ContactCustomerServiceActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(image).setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                            dismissLoadingDialog();
                                        }
                                    }).share();
                        }
                    });

                } else {
                    FileUtil.saveImageToGallery2(ContactCustomerServiceActivity.this,bitmap);
                    showText("成功保存到相册");
                }
            }
            // Runs for both branches, so the loading dialog is also dismissed right after the
            // share is queued; the share listener's callbacks dismiss it again.
            post(this::dismissLoadingDialog);
        } catch (Exception exception) {
            showText("保存失败");
            post(this::dismissLoadingDialog);
        }
    }

    private void onSaveClick(View view) {
        checkPermissionAndSave(getBinding().qrCl, false);
    }

    private void showQrCode(WxQrCodeBean qrCodeBean) {
        KLog.d(GsonUtils.beanToJson(qrCodeBean));
        Glide.with(this)
                .load(qrCodeBean.getQrcode())
                .into(getBinding().qrIv);
    }

    private void onShareClick(View view) {
        checkPermissionAndSave(getBinding().qrCl, true);
    }

    private void requestQrCode() {
        showLoadingDialog("请稍后...");
        Map<String, Object> paramsMap = new HashMap();
        UserProfile.getInstance();
        // The remark combines a fixed prefix with the current user id, so each user gets their own
        // code.
        paramsMap.put("remark", "andaimhxj_and_" + UserProfile.userId);
        ApiClient.requestBizBase(BaseApplication.getInstance(), "10502", GsonUtils.beanToJson(paramsMap), new RequestCallback() {
            @Override
            public void onFailed(String info) {
                dismissLoadingDialog();
                // A failed fetch closes the screen, because nothing else would be shown.
                finish();
            }

            @Override
            public void onSuccess(String info) {
                dismissLoadingDialog();
                BaseNetBean<WxQrCodeBean> qrCodeBeanBaseNetBean = GsonUtils.buildGson().fromJson(info, new TypeToken<BaseNetBean<WxQrCodeBean>>() {
                }.getType());
                if (qrCodeBeanBaseNetBean != null) {
                    // After initExpireTime is called, the bean is cached with its expire time,
                    // which loadQrCode and checkPermissionAndSave compare with
                    // System.currentTimeMillis().
                    qrCodeBeanBaseNetBean.getData().initExpireTime();
                    UserProfile.getInstance();
                    SPUtils.put("CreateQyQrCode" + UserProfile.userId, GsonUtils.beanToJson(qrCodeBeanBaseNetBean.getData()));
                    showQrCode(qrCodeBeanBaseNetBean.getData());
                } else {
                    //灰度控制展示
                    getBinding().wyTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initListeners() {
        getBinding().wxTv.setOnClickListener(view -> {
            onShareClick(view);
        });

        getBinding().saveTv.setOnClickListener(view -> {
            onSaveClick(view);
        });

        // Returning false reports the long click as not consumed; the dialog's onCancel callback
        // runs a gallery save, not a share.
        getBinding().qrCl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SaveDialog saveDialog = new SaveDialog(ContactCustomerServiceActivity.this);
                saveDialog.setSaveListener(new SaveDialog.OnSaveListener() {
                    @Override
                    public void onCancel() {
                        checkPermissionAndSave(getBinding().qrCl, false);
                    }
                });
                saveDialog.show();
                return false;
            }
        });
    }

    private void loadQrCode() {
        UserProfile.getInstance();
        String qRCodeStr = (String) SPUtils.get("CreateQyQrCode" + UserProfile.userId, "");
        if (StringUtil.isEmpty(qRCodeStr)) {
            requestQrCode();
        } else {
            WxQrCodeBean bean = GsonUtils.jsonToBean(qRCodeStr, WxQrCodeBean.class);
            // An unparseable cache entry (null bean) and an expired one are both treated as
            // missing and trigger a new fetch.
            if (bean != null && bean.getExpire_time() > System.currentTimeMillis()) {
                showQrCode(bean);
            } else {
                requestQrCode();
            }
        }
    }

    private void checkPermissionAndSave(View view, boolean sendWx) {
        // Without the permission the user is sent to the permission flow and nothing is saved; the
        // action has to be tapped again after granting.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> contentList = new ArrayList();
            contentList.add("存储权限用于保存图片!");
            ArrayList<String> permissionList = new ArrayList();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, contentList, permissionList);
            return;
        }
        UserProfile.getInstance();
        String qRCodeStr = (String) SPUtils.get("CreateQyQrCode" + UserProfile.userId, "");
        WxQrCodeBean bean = GsonUtils.jsonToBean(qRCodeStr, WxQrCodeBean.class);
        // Checked against the cache rather than the displayed image, so an expired code is
        // refetched and the user is told it is invalid instead of saving a stale image.
        if (bean != null && bean.getExpire_time() > System.currentTimeMillis()) {
            showLoadingDialog("请稍后...");
            TaskExecutor.getInstance().execute(() -> {
                shareOrSaveView(view, sendWx);
            });
        } else {
            requestQrCode();
            showText("二维码已失效");
        }
    }

    @Override
    protected void initViews() {
        applyDarkStatusBar(getBinding().includeTitle.getRoot());
        setTitleText("联系客服");

        loadQrCode();
        initListeners();
        //灰度控制展示
        List<String> customerService = GrayControlManager.getInstance().getCustomerService();
        // wyTv is shown only when the app channel is in the grey-control list, and is hidden when
        // the list is null.
        if (customerService != null && customerService.contains(AppConstants.appChannel)) {
            getBinding().wyTv.setVisibility(View.VISIBLE);
        } else {
            getBinding().wyTv.setVisibility(View.GONE);
        }
    }
}
