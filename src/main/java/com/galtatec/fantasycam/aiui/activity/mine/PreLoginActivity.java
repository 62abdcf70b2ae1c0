/*
 * Sign-in entry screen: the user either authorizes through WeChat with the Umeng share SDK or
 * moves on to MobileLoginActivity for phone login. A WeChat attempt needs isAgreed; if it is
 * unset, a consent dialog sets it and then starts authorization. authListener turns the returned
 * profile map into a ParamsInfos and passes it to LoginManager. LoginManager's callbacks post to
 * messageHandler, which shows a toast on failure and closes the screen. Between initViews and
 * onDestroy the activity listens on the RxBus "refresh" tag and closes on login-complete or hide
 * events.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.aiui.dialog.BaseDialog2;
import com.galtatec.fantasycam.aiui.dialog.DialogHelper;
import com.galtatec.fantasycam.manager.LoginManager;
import com.galtatec.fantasycam.network.bean.ParamsInfos;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class PreLoginActivity extends BaseActivity implements View.OnClickListener, LoginManager.LoginCallback {
    /**
     * Checkbox image whose icon mirrors isAgreed; it is looked up in initViews.
     */
    ImageView choiceImageView;
    /**
     * Starts false on each launch, so the first WeChat tap shows the consent dialog unless the
     * checkbox was tapped first.
     */
    boolean isAgreed = false;
    UMShareAPI shareApi;

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String info = (String) msg.obj;
                Toast.makeText(PreLoginActivity.this, "登录失败，请稍候重试:" + info, Toast.LENGTH_SHORT).show();
            }
            // finish runs for every message, including success (what 0).
            finish();
        }
    };

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only platforms whose name contains "wx" are handled; other results start no login.
            if (share_media.getName().contains("wx")) {
                ParamsInfos paramInfo = new ParamsInfos();
                paramInfo.authtype = "weixin";
                paramInfo.authname = map.get("name");
                // The password is the unionid joined to a fixed suffix, so the same WeChat account
                // always yields the same credentials.
                paramInfo.authpassword = map.get("unionid") + "YOUR_AUTH_SUFFIX";
                paramInfo.authunionid = map.get("unionid");
                paramInfo.name =  map.get("name");
                // The gender value "男" maps to "m"; any other value maps to "f".
                paramInfo.sex = map.get("gender").equals("男") ? "m" : "f";
                paramInfo.qq = "";
                paramInfo.telephone = "";
                paramInfo.weixin = "";
                paramInfo.email = "";
                paramInfo.photo = map.get("iconurl");
                login(paramInfo);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // An error whose message says the app is not installed prompts the user to install
            // WeChat. Any error closes the screen.
            if (throwable.getMessage().contains("没有安装应用")){
                ToastUtils.showToast(PreLoginActivity.this,"请先安装微信！");
            }
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            finish();
        }
    };

    private void login(ParamsInfos paramInfo) {
        // LoginManager reports back through onSuccess or onFailed on this activity.
        LoginManager.getInstance(this).login(paramInfo, this);
    }

    @Override
    protected boolean isPortraitOnly() {
        return false;
    }

    public static void launch(Activity activity) {
        // Launch errors are caught and printed so a failed start does not crash the caller.
        try {
            Intent intent = new Intent( activity, PreLoginActivity.class);
            activity.startActivity( intent );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View paramView) {
        if (paramView.getId() == R.id.exitBtn) {
            // Posts a "userinfo" event on the "refresh" tag. This activity's own onRefresh ignores
            // that type, so only finish closes it here.
            RxBus.get().post("refresh", new CouponEvent("userinfo") );
            finish();
            overridePendingTransition(R.anim.exportclose, 0);
        } else if (paramView.getId() == R.id.sign_weixin_btn) {
            // Without consent, authorization starts only after the user confirms the dialog, which
            // also ticks the checkbox.
            if (!isAgreed) {
                DialogHelper.showConsentDialog(this, new BaseDialog2.DialogConfirmListener() {
                    @Override
                    public void onClick(BaseDialog2 baseDialog2, View view) {
                        isAgreed = true;
                        choiceImageView.setImageResource(R.mipmap.icon_choice_blue);
                        shareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                        showLoading("登录中...");
                    }
                });
            } else {
                shareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                showLoading("登录中...");
            }

        } else if (paramView.getId() == R.id.sign_other_btn) {
            // Phone login replaces this screen rather than stacking on top of it.
            startActivity( new Intent( this, MobileLoginActivity.class ) );
            finish();
        } else if (paramView.getId() == R.id.m_choice_iv) {
            // Toggles consent and swaps the checkbox icon to match.
            if (isAgreed) {
                isAgreed = false;
                choiceImageView.setImageResource(R.mipmap.icon_unchoose);
            } else {
                isAgreed = true;
                choiceImageView.setImageResource(R.mipmap.icon_choice_blue);
            }

        } else if (paramView.getId() == R.id.user_statement) {
            HelpActivity.startWithTitle(this, "用户服务条款", Utils.getUserStatementUrl());
        } else if (paramView.getId() == R.id.privacy) {
            HelpActivity.startWithTitle(this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading indicator shown when WeChat authorization starts, whichever path
        // closed the screen.
        dismissLoading();
        // Pairs with the register call in initViews.
        RxBus.get().unregister( this );
    }

    @Override
    public void onFailed(String paramString) {
        // The failure text travels as obj with what 1 so the handler can include it in the toast.
        Message localMessage = new Message();
        localMessage.what = 1;
        localMessage.obj = paramString;
        this.messageHandler.sendMessage(localMessage);
        finish();
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(CouponEvent update) {
        String event = update.type;
        // Only "login_complete" and "hide_logining" close the screen; other types such as
        // "userinfo" are ignored.
        if (event.equals( "login_complete" ) || "hide_logining".equals( event )){
            finish();
        }
    }

    @Override
    public void onSuccess() {
        Message localMessage = new Message();
        // what 0 skips the toast, but the handler still calls finish.
        localMessage.what = 0;
        this.messageHandler.sendMessage(localMessage);
        // A second finish after 2000 ms; finish on an activity that is already finishing has no
        // further effect.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                PreLoginActivity.this.finish();
            }
        },2000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prelogin;
    }

    @Override
    protected void initViews() {
        // From here until onDestroy unregisters it, onRefresh receives "refresh" events.
        RxBus.get().register( this );
        this.findViewById(R.id.exitBtn).setOnClickListener(this);
        this.findViewById(R.id.sign_weixin_btn).setOnClickListener(this);
        this.findViewById(R.id.sign_other_btn).setOnClickListener(this);
        this.findViewById(R.id.user_statement).setOnClickListener(this);
        this.findViewById(R.id.privacy).setOnClickListener(this);
        choiceImageView = (ImageView)this.findViewById(R.id.m_choice_iv);
        choiceImageView.setOnClickListener(this);

        // shareApi must be set here before any WeChat button click, because those clicks use it.
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
    }
}
