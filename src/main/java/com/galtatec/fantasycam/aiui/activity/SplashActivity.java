/*
 * Runs the launch screen: it holds back app startup until the user has accepted the privacy policy
 * and user agreement for the current app version. After that it starts the SDKs, may show a splash
 * ad, and then opens the main screen. When this version has no stored acceptance, it opens
 * StatementActivity, whose answer comes back as an RxBus event on the "refresh" tag; a refusal
 * brings up an in-place dialog with the same choice. Accepting stores the version code and calls
 * init, which chooses between an ad and a fixed delay before a handler message opens the main
 * screen. A remote strategy fetch runs alongside and may start the ad SDK later, and adSdkStarted
 * stops it from being started twice.
 */
package com.galtatec.fantasycam.aiui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvavik.ad.gromore.manager.AdStrategyManager;
import com.ixvavik.ad.gromore.manager.SplashAdManager;
import com.ixvavik.ad.gromore.manager.TTAdManagerHolder;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galtatec.fantasycam.AppInfo;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.mine.HelpActivity;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.RightsApi;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;
import com.socks.library.KLog;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends BaseActivity {
    /**
     * Message codes for the handler below; MSG_SHOW_HELP carries the link type in arg1 and the URL
     * in obj.
     */
    private static final int MSG_GO_MAIN = 1;
    private static final int MSG_SHOW_HELP = 2;
    /**
     * Preference key holding the version code for which the agreement was last accepted.
     */
    private static final String KEY_VERSION = "version";

    private static final int MSG_SHOW_STATEMENT = 2000;

    FrameLayout adContainer;
    /**
     * Set by whichever of init or the remote strategy callback starts the ad SDK first; the other
     * path checks it and skips its own start.
     */
    private boolean adSdkStarted;

    /**
     * All splash navigation is sent through this handler, so goToMain and onDestroy can drop every
     * pending delayed message with one call.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_GO_MAIN: {
                    goToMain();
                    break;
                }
                case MSG_SHOW_STATEMENT: {
                    showStatementDialog();
                    break;
                }
                case MSG_SHOW_HELP: {
                    // ProtocolSpan sends 1 for the user terms and 2 for the privacy policy; any
                    // value other than 1 opens the privacy page.
                    if (message.arg1 == 1) {
                        HelpActivity.start(SplashActivity.this, "用户服务条款", (String) message.obj);
                    } else {
                        HelpActivity.start(SplashActivity.this, getString(R.string.app_name) + "隐私政策", (String) message.obj);
                    }
                    break;
                }
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        setupDefaultImmersiveBar();
        RxBus.get().register(this);
        adContainer = findViewById(R.id.fl_ad);

        // A fresh install has no stored value and reads 0, and after an update the stored code is
        // the old one, so in both cases the agreement screen is shown again.
        int version = (int) SPUtils.get(KEY_VERSION, 0);
        if (version == Utils.getVersionCode()) {
            init();
        } else {
            goToStatement();
        }

        Glide.with(this).asGif().load(R.drawable.img_splash).into((ImageView) findViewById(R.id.iv_center));
        Glide.with(this).asGif().load(R.drawable.slogan).into((ImageView) findViewById(R.id.iv_slogan));

        // Runs on every launch, even before acceptance; its callback checks the stored version
        // itself before touching the ad SDK.
        fetchRemoteConfig();
    }

    private void goToMain() {
        // Drops any other queued MSG_GO_MAIN, such as a delayed one from init, so the main screen
        // is not started a second time.
        handler.removeCallbacksAndMessages(null); //移除所有消息
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * This activity is not finished here; the answer returns through the bus event handled in
     * onRefresh.
     */
    private void goToStatement() {
        Intent intent = new Intent(this, StatementActivity.class);
        startActivity(intent);
    }


    private void showStatementDialog() {
        final Dialog dialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        dialog.show();
        // Not cancelable, so the back key cannot dismiss the dialog without a choice.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_statement);

        String agreement = "感谢您使用" + getString(R.string.app_name) + "软件，在使用我们的软件前请您仔细阅读《隐私政策》及《用户协议》、为保证您可以正常使用本软件所有功能，请同意我们的协议。";

        TextView textView = dialog.findViewById(R.id.content);
        SpannableString str = new SpannableString(agreement);
        // Each bracketed title is six characters, brackets included, so a span covers i to i + 6;
        // searching again from i + 1 links every occurrence, not just the first.
        for (int i = agreement.indexOf("《用户协议》"); i != -1; i = agreement.indexOf("《用户协议》", i + 1))
            str.setSpan(new ProtocolSpan(this, 1, Utils.getUserStatementUrl()), i, i + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int i = agreement.indexOf("《隐私政策》"); i != -1; i = agreement.indexOf("《隐私政策》", i + 1))
            str.setSpan(new ProtocolSpan(this, 2, Utils.getPricacyUrl()), i, i + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(str);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same acceptance step as the agree event in onRefresh: record this version, then
                // continue startup.
                SPUtils.put(KEY_VERSION, Utils.getVersionCode());
                init();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.disagreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.exit(0);
                dialog.dismiss();
            }
        });
    }

    private void init() {
        // The refusal path in onRefresh writes false to this flag.
        SPUtils.put("agree_permission", true);
        BaseApplication.getInstance().initSdk();
        initDeviceId();

        boolean adEnabled = AdStrategyManager.get(this).isAdEnabled();
        if (adEnabled) {
            // Set before the SDK starts, so a strategy response arriving meanwhile does not
            // initialise it again.
            adSdkStarted = true;
            TTAdManagerHolder.init(this, AdStrategyManager.get(this).getGroMoreAppId());
            TTAdManagerHolder.start(this);
            AdStrategyManager.get(this).preloadAds(this);

            String vipStatus = CommonSetting.instance().getVipStatus();
            // Only the exact string "1" counts as VIP; an empty or other status is treated as
            // non-VIP.
            boolean isVipFlag = !StringUtil.isEmpty(vipStatus) && "1".equals(vipStatus);
            //显示开屏广告
            AdStrategyManager.get(this).checkAndShowSplash(this, isVipFlag, adContainer, new SplashAdManager.SplashListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onClose(int i) {
                    // When the ad closes or fails, the main screen opens at once; when there is no
                    // ad, onNull waits 2000 ms, the same as the ad-disabled branch.
                    handler.sendEmptyMessageDelayed(MSG_GO_MAIN, 0);
                }

                @Override
                public void onError(int i, String s) {
                    handler.sendEmptyMessageDelayed(MSG_GO_MAIN, 0);
                }

                @Override
                public void onNull() {
                    handler.sendEmptyMessageDelayed(MSG_GO_MAIN, 2000);
                }

                @Override
                public void onClick() {
                }
            });
        } else {
            handler.sendEmptyMessageDelayed(MSG_GO_MAIN, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Removes any delayed MSG_GO_MAIN so MainActivity is not started after this screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Receives StatementActivity's answer, posted under the "refresh" tag and delivered on the
     * main thread.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(CouponEvent couponEvent) {
        if (couponEvent.type.equals("agree_xieyi")) {
            SPUtils.put(KEY_VERSION, Utils.getVersionCode());
            init();
        } else if (couponEvent.type.equals("refuse_xieyi")) {
            // Reports the refusal to the analytics SDK, then shows the dialog so the user can
            // still accept.
            UMConfigure.submitPolicyGrantResult(this, false);
            SPUtils.put("agree_permission", false);
            handler.sendEmptyMessage(MSG_SHOW_STATEMENT);
        }
    }

    /**
     * Link span for the dialog text; a tap is turned into a MSG_SHOW_HELP message instead of
     * opening the page directly.
     */
    private class ProtocolSpan extends ClickableSpan {
        private String url;
        private Context context;
        int type;

        public ProtocolSpan(SplashActivity mainActivity, int type, String url) {
            this.context = mainActivity;
            this.url = url;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            Message message = handler.obtainMessage(MSG_SHOW_HELP);
            message.obj = url;
            message.arg1 = type;
            message.sendToTarget();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            // Links are drawn in blue with no underline.
            ds.setUnderlineText(false);
        }
    }

    private void fetchRemoteConfig() {
        RightsApi rightsApi = new RightsApi(SplashActivity.this);
        rightsApi.fetchAdStrategy(new RightsApi.RightsCallback() {
            @Override
            public void onSuccess2(String result) {
                // 如果后端返回了新策略且启用，则立即初始化SDK
                if (result != null && !result.isEmpty()) {
                    AdStrategyManager m = AdStrategyManager.get(SplashActivity.this);
                    // 刷新策略
                    m.refreshStrategy();
                    // The SDK starts here only if ads are now enabled, init has not already
                    // started it, and the agreement was accepted for this version.
                    if (m.isAdEnabled() && !adSdkStarted
                            && (int) SPUtils.get(KEY_VERSION, 0) == Utils.getVersionCode()) {
                        adSdkStarted = true;
                        String appId = m.getGroMoreAppId();
                        TTAdManagerHolder.init(SplashActivity.this, appId);
                        TTAdManagerHolder.start(SplashActivity.this);
                        AdStrategyManager.get(SplashActivity.this).preloadAds(SplashActivity.this);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                KLog.d(result);
            }
        });
        // A second request sent on the same RightsApi; its result is not handled in this class.
        rightsApi.fetchFunctionRights();
    }

    /**
     * 初始化设备ID
     */
    private void initDeviceId() {
        // 登录用户使用保存的ID，否则使用本机设备ID
        String deviceId = UserProfile.getInstance().isLoggedIn()
                ? UserProfile.getInstance().deviceId
                : Utils.getDeviceId(this);
        // A logged-in user's saved ID takes priority over the local device ID.
        BaseApplication.setDeviceId(deviceId);

        // UA为空时初始化
        if (StringUtil.isEmpty(AppInfo.getInstance().getUa())) {
            // The tracker is initialised only while the UA is still empty.
            BaseApplication.getInstance().initTracker();
        }
    }
}
