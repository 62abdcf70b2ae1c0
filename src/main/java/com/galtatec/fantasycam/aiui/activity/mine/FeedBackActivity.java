/*
 * Collects a complaint with a description, a contact and up to three pictures, and sends it
 * through FeedbackService. Picked pictures are uploaded at once: their local paths drive the grid
 * and their remote URLs are kept for submission. When the user is logged in and has given a
 * contact, config files under the conf path are uploaded first if storage permission is held, and
 * then sendFeedback runs. Request results are posted to the handler, which either closes the
 * screen or re-enables the submit button.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.fenvero.common.utils.StringUtils;
import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.baseutils.widget.GridViewForScrollView;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.aiui.adapter.PicAdapter;
import com.galtatec.fantasycam.manager.ExportManager;
import com.galtatec.fantasycam.manager.UploadFileManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.FeedbackService;
import com.galtatec.fantasycam.network.interfaces.ItemClickListener;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.CommonConfig;
import com.galtatec.fantasycam.utils.FileUtil;
import com.galtatec.fantasycam.utils.PermissionUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    LinearLayout rootLayout;
    TextView titleView, submitView;
    EditText feedbackInput, contactInput;
    /**
     * feedbackType comes from the "key" extra and defaults to "举报"; feedbackText may get a config
     * upload path appended; imageText holds the joined picture URLs.
     */
    String feedbackType, feedbackText, contact, imageText;
    ImageView picView;
    /**
     * Holds the local paths shown in the grid plus a trailing "add" marker while fewer than three
     * pictures exist; grid positions index this list.
     */
    List<String> pictureList = new ArrayList<>();
    PicAdapter pictureAdapter;
    GridViewForScrollView picGrid;
    ArrayList<Media> selectedMedia;
    /**
     * Holds the remote URLs returned by picture uploads, appended in upload order and joined into
     * imageText on submit.
     */
    List<String> pictureUrls = new ArrayList<>();
    String remark;
    TextView descriptionView;
    /**
     * Counts successful config uploads in the current submit and is reset before each batch
     * starts.
     */
    int uploadedCount = 0;
    /**
     * Set once a config upload fails during the current submit, so the feedback is sent only once.
     */
    boolean uploadFailed = false;

    //处理反馈提交结果
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {
                case 1000:
                    //反馈成功
                    dismissLoading();
                    ToastUtils.show(FeedBackActivity.this, "反馈已提交");
                    FeedBackActivity.this.finish();
                    break;
                case 2000:
                    //反馈失败
                    dismissLoading();

                    String result = (String) message.obj;
                    ToastUtils.show(FeedBackActivity.this, result);
                    // Re-enables the button that was disabled at submit, so the user can retry
                    // after a failure.
                    submitView.setClickable(true);
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.m_title_tv);
        rootLayout = findViewById(R.id.m_root_ll);
        picView = findViewById(R.id.m_pic_iv);
        picGrid = findViewById(R.id.m_pic_gv);
        feedbackInput = findViewById(R.id.m_feedback_et);
        contactInput = findViewById(R.id.m_mobile_et);
        submitView = findViewById(R.id.m_commit_tv);
        descriptionView = findViewById(R.id.m_description_tv);
        titleView.setText("投诉举报");
        setupTitleBar(rootLayout);
        Intent intent = getIntent();
        if (intent != null) {
            // Only "key" changes the type that is sent; "key2" only fills the description prompt.
            feedbackType = intent.getStringExtra("key");
            String feedbackKey = intent.getStringExtra("key2");
            if (!TextUtils.isEmpty(feedbackKey)) {
                descriptionView.setText(String.format("描述【%s】的具体情况", feedbackKey));
            }
        }
        if (StringUtils.isEmpty(feedbackType)) {
            feedbackType = "举报";
        }

        pictureAdapter = new PicAdapter(this);

        // With no pictures the grid shows only the "add" marker.
        pictureList.add("add");

        pictureAdapter.setCallback(new ItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Removes the entry at the same position from both lists, then restores the marker
                // if the last item is not one, e.g. [a,b,c] with b deleted becomes [a,c], then
                // [a,c,add].
                pictureList.remove(position);//删除数据
                pictureUrls.remove(position);
                if (!pictureList.isEmpty()) {
                    if (!"add".equals(pictureList.get(pictureList.size() - 1))) {
                        pictureList.add("add");//添加末尾标识
                    }
                } else {
                    pictureList.add("add");//添加末尾标识
                }

                pictureAdapter.setUrls(pictureList);
                pictureAdapter.notifyDataSetChanged();
            }
        });
        picGrid.setAdapter(pictureAdapter);
        pictureAdapter.setUrls(pictureList);
        pictureAdapter.notifyDataSetChanged();

        bindClickListeners();

        picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                //最后一项为添加图片
                if (pos == pictureList.size() - 1 && "add".equals(pictureList.get(pos))) {

                    if (PermissionUtils.checkPermission(FeedBackActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        openPicker();
                    } else {
                        ArrayList<String> titles = new ArrayList<>();
                        titles.add("存储权限用于举报模块获取手机本地图片，以便用户进行选择图片上传!");
                        ArrayList<String> permissions = new ArrayList<>();
                        permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        Utils.goPermission(FeedBackActivity.this, titles, permissions);

                    }
                }
            }
        });
    }

    public void bindClickListeners() {
        submitView.setOnClickListener(this::submitFeedback);
    }

    private void submitFeedback(View view) {
        feedbackText = feedbackInput.getText().toString();
        contact = contactInput.getText().toString();

        imageText = "";
        // Joins URLs with CRLF, e.g. [u1,u2] gives "u1\r\nu2"; an empty list leaves "".
        for (int i = 0; i < pictureUrls.size(); i++) {
            if (i == 0) {
                imageText = pictureUrls.get(i);
            } else {
                imageText = imageText + "\r\n" + pictureUrls.get(i);
            }
        }

        // A logged-out user gets a tip dialog whose button at position 1 leads to login, and no
        // request is sent.
        if (!UserProfile.getInstance().isLoggedIn()) {
            Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        Utils.goLogin(FeedBackActivity.this);
                    }
                }
            });
        } else {
            if (StringUtil.isEmpty(contact)) {
                ToastUtils.show(FeedBackActivity.this, "请留下您的联系方式!");
            } else {
                // The button stays disabled until the handler receives a failure; on success the
                // activity finishes instead.
                submitView.setClickable(false);
                if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    //上传自定义配置文件至服务器
                    try {
                        // Every file under the conf path is uploaded before sending; an
                        // IOException while reading skips the uploads and sends the feedback
                        // directly.
                        List<File> list = FileUtil.readfile(CommonConfig.getConfPath());
                        uploadedCount = 0;
                        uploadFailed = false;
                        if (list != null && !list.isEmpty()) {
                            for (int i = 0; i < list.size(); i++) {
                                // Backslashes are stripped from both the path and the name before
                                // they are handed to the uploader.
                                UploadFileManager.getInstance(this).uploadConf(this, list.get(i).getPath().replace("\\",""), list.get(i).getName().replace("\\",""), new RequestCallback() {
                                    @Override
                                    public void onFailed(String msg) {
                                        //停止上传啦，别重试了
                                        if (!uploadFailed) {
                                            uploadFailed = true;
                                            sendFeedback();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(String result) {

                                        uploadedCount++;
                                        // The feedback is sent only when every upload has
                                        // succeeded, e.g. three files need the count to reach 3;
                                        // the path appended comes from the upload that finished
                                        // last.
                                        if (uploadedCount == list.size()) {
                                            feedbackText = feedbackText + " | " + FileUtil.getPath(result);
                                            sendFeedback();
                                        }
                                    }
                                });
                            }
                        } else {
                            //直接执行结果
                            sendFeedback();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        //直接执行结果
                        sendFeedback();
                    }
                } else {
                    //直接执行结果
                    sendFeedback();
                }
            }
        }

    }

    private void openPicker() {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        // Remaining slots are 3 minus the uploaded URLs, e.g. with one picture uploaded the picker
        // allows 2.
        int maxSize = 3 - pictureUrls.size();
        intent.putExtra("max_select_count", maxSize);
        startActivityForResult(intent, 900);
    }

    /**
     * Shows the loading dialog and leaves all view work to the handler through message codes 1000
     * and 2000.
     */
    final void sendFeedback() {
        showLoading("提交举报中...");
        new FeedbackService(this)
                .submitFeedback("意见反馈", feedbackType, feedbackText, contact, imageText, new RequestCallback() {
                    @Override
                    public void onFailed(String msg) {
                        Message m = new Message();
                        m.what = 2000;
                        m.obj = msg;
                        handler.sendMessage(m);
                    }

                    @Override
                    public void onSuccess(String data) {
                        handler.sendEmptyMessage(1000);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    List<String> paths = new ArrayList<>();
                    for (int n = 0; n < selectedMedia.size(); n++) {
                        paths.add(selectedMedia.get(n).path);
                    }

                    // Uploads the selected paths under "feedback" with "png"; the success value is
                    // a comma-separated URL string that is split into the list.
                    UploadFileManager.getInstance(this).uploadFileList(this, "feedback", paths, "png", new ExportManager.SuccessCallback() {
                        @Override
                        public void onSuccess(String pictureUrlsStr) {
                            List<String> pictureUrlList = Arrays.asList(pictureUrlsStr.split(","));

                            if (!pictureList.isEmpty()) {
                                // Drops the trailing marker, appends the new paths and re-adds the
                                // marker only below three, e.g. [a,add] plus [b] gives [a,b,add],
                                // while [a,b,add] plus [c] gives [a,b,c].
                                pictureList.remove(pictureList.size() - 1);
                            }
                            pictureList.addAll(paths);
                            if (pictureList.size() < 3) {
                                pictureList.add("add");//添加末尾标识
                            }

                            pictureAdapter.setUrls(pictureList);
                            pictureAdapter.notifyDataSetChanged();
                            pictureUrls.addAll(pictureUrlList);
                        }
                    });
                }
            }
        } else if (requestCode == 1000) {
            if(PermissionUtils.checkPermission(this,Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                openPicker();
            }else{
                ToastUtils.show(FeedBackActivity.this,"本功能需要SD卡写入读取权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none is handled after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
