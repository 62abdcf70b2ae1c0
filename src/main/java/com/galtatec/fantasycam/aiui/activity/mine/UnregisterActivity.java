/*
 * Shows the account-deletion page in a web view and, when the user confirms through a prompt,
 * sends an unregister request built from the shared UserProfile. Opening the prompt locks the
 * confirm view; ConfirmListener unlocks it and may call requestUnregister, whose network callbacks
 * only post to handler. On success handler clears local data, blanks the profile and VIP settings,
 * broadcasts a refresh and finishes; on failure it unlocks confirm again and shows a tip.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.aiui.dialog.DialogHelper;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.ApiRequest;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.CommonConfig;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.FileUtil;
import com.galtatec.fantasycam.utils.ProgressWheel;
import com.galtatec.fantasycam.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 注销账号
 */

public class UnregisterActivity extends BaseActivity {
    /**
     * Message codes that hand the network callbacks' results to handler.
     */
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_FAILED = 2;

    LinearLayout rootLayout;
    TextView titleView;
    private ProgressWheel progressWheel;
    WebView webView;

    private RelativeLayout loadingLayout;
    private boolean unregistering = false;

    /**
     * Locks confirm before the prompt so repeated taps can't stack prompts or requests;
     * ConfirmListener or a failed request unlocks it. The View argument is unused and only lets
     * this serve as a click listener.
     */
    private void showUnregisterConfirm(View v) {
        findViewById(R.id.confirm).setClickable(false);
        Utils.showTip(this, "是否要注销您的账号", "取消", "注销", new ConfirmListener(this));
    }

    public static void start(final Activity c) {
        // Any exception from building or starting the intent is printed and swallowed, so callers
        // never see a failed launch.
        try {
            Intent intent = new Intent(c, UnregisterActivity.class);
            c.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current profile's auth fields as JSON under request code "10005". Both callbacks
     * only post to handler, so the UI work runs on the handler's thread, not the callback's.
     */
    void requestUnregister() {
        // Values are read from the singleton at call time, so they belong to whichever account is
        // signed in when the user confirms.
        String authtype = UserProfile.getInstance().authType;
        String authname = UserProfile.getInstance().authName;
        String authpassword = UserProfile.getInstance().authPassword;
        String authunionid = UserProfile.getInstance().authUnionId;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("authtype", authtype);
        paramsMap.put("authname", authname);
        paramsMap.put("authpassword", authpassword);
        paramsMap.put("authunionid", authunionid);

        String params = new Gson().toJson(paramsMap);
        ApiRequest.requestBizBase(this, "10005", params, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                Message msg = handler.obtainMessage(MSG_FAILED);
                msg.obj = message;
                msg.sendToTarget();
            }

            @Override
            public void onSuccess(String resultStr) {
                // resultStr is not examined, so any response routed to onSuccess counts as a
                // completed unregister.
                handler.sendEmptyMessage(MSG_SUCCESS);
            }
        });
    }

    /**
     * Created during field initialization, so it binds to the looper of the thread constructing
     * the activity, the main thread, which makes the Toast, dialog and view calls below legal.
     * Returning false lets Handler's own handleMessage run as well, which does nothing.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS: {
                    Toast.makeText(UnregisterActivity.this, "注销成功！", Toast.LENGTH_LONG).show();
                    clearLocalData();
                }
                break;
                case MSG_FAILED: {
                    // Unlocks confirm so the user can try again after reading the tip.
                    findViewById(R.id.confirm).setClickable(true);
                    DialogHelper.showTip(UnregisterActivity.this, "认证出错，请退出后重新登录，然后再试一次，" +
                            " 或者您也可以联系客服进行删除！");
                }
                break;
            }
            return false;
        }
    });


    /**
     * Order matters: the Weixin authorization is deleted and FileUtil.delAllFile runs on the root
     * path and the app's cache, databases and shared_prefs directories first; then the listed
     * profile fields are blanked (sex to 2, netCoins to 0, musicIds to a new empty list) and
     * save() runs, so what it persists is the blanked profile. VIP end time becomes empty and
     * status "-1"; the "refresh" post lets subscribed screens reload user info before this one
     * finishes.
     */
    public void clearLocalData() {
        UMShareAPI.get(UnregisterActivity.this).deleteOauth(UnregisterActivity.this, SHARE_MEDIA.WEIXIN, null);
        FileUtil.delAllFile(CommonConfig.getRootPath());
        FileUtil.delAllFile("/data/data/com.galtatec.fantasycam/cache");
        FileUtil.delAllFile("/data/data/com.galtatec.fantasycam/databases");
        FileUtil.delAllFile("/data/data/com.galtatec.fantasycam/shared_prefs");
        UserProfile.getInstance().name = "";
        UserProfile.getInstance().email = "";
        UserProfile.getInstance().sex = 2;
        UserProfile.getInstance().qq = "";
        UserProfile.getInstance().telephone = "";
        UserProfile.getInstance().weixin = "";
        UserProfile.getInstance().photo = "";
        UserProfile.getInstance().netCoins = 0;
        UserProfile.getInstance().authName = "";
        UserProfile.getInstance().authPassword = "";
        UserProfile.getInstance().province = "";
        UserProfile.getInstance().city = "";
        UserProfile.getInstance().area = "";
        UserProfile.getInstance().serverUpdateIndex = "";
        UserProfile.getInstance().authPassword = "";
        UserProfile.getInstance().authUnionId = "";
        UserProfile.getInstance().userId = "";
        UserProfile.getInstance().sid = "";
        UserProfile.getInstance().musicIds = new ArrayList<>();
        UserProfile.getInstance().serverUpdateIndex = "";
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        UserProfile.getInstance().save();
        RxBus.get().post("refresh", new CouponEvent("userinfo"));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's own history; only when there is none does it leave the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing and resuming the web view with the activity keeps its page work from running
        // while the screen is hidden; webView must already be set by initViews.
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    public void setupListeners() {
        findViewById(R.id.confirm).setOnClickListener(this::showUnregisterConfirm);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister;
    }

    @Override
    protected void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.m_root_ll);
        titleView = (TextView) findViewById(R.id.m_title_tv);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        titleView.setText("注销账号");
        setupTitleBar(rootLayout);
        webView = (WebView) findViewById(R.id.webView1);
        // Cache, form data, history and all WebStorage data are cleared before loading, so the
        // page starts without state from earlier visits and canGoBack starts false.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        WebSettings webSettings = webView.getSettings();

        //启用支持Javascript
        webSettings.setJavaScriptEnabled(true);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        progressWheel.setBarWidth(Utils.dip2px(this, 1.5f));
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The loading overlay shows for any progress below 100 and hides at exactly 100;
                // the visibility check skips redundant updates while progress climbs.
                if (100 == progress) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    if (loadingLayout.getVisibility() != View.VISIBLE) {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true always means the WebView never navigates on its own: URLs
                // starting with "http" (so http and https) load in this same view, and any other
                // scheme is dropped.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        webView.loadUrl("https://www.dubbing.example/newapp/unregister.html");

        setupListeners();
    }

}
