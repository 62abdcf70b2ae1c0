/*
 * Runs the phone login screen through three routes: an SMS code checked on the device, one-key
 * login through the gateway auth SDK, and third-party sign-in through the Umeng share API. Network
 * and SDK callbacks do not change views themselves; they post a message to the handler, which
 * dismisses progress, shows toasts, starts the resend countdown or finishes the screen. Each route
 * that reaches the server ends in a LoginManager call, and both its onSuccess and its onFailed
 * callback finish the activity. The agreement flag gates the login, one-key and QQ buttons through
 * a consent dialog.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.galtatec.baseutils.utils.DeviceUtils;
import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.fantasycam.AppConstants;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.aiui.dialog.BaseDialog2;
import com.galtatec.fantasycam.aiui.dialog.DialogHelper;
import com.galtatec.fantasycam.manager.LoginManager;
import com.galtatec.fantasycam.manager.TaskExecutor;
import com.galtatec.fantasycam.network.ApiClient;
import com.galtatec.fantasycam.network.AuthCodeSender;
import com.galtatec.fantasycam.network.bean.ParamsInfos;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 手机号登录页：短信验证码登录、一键登录与第三方登录
 */
public class MobileLoginActivity extends BaseActivity implements LoginManager.LoginCallback {

    EditText phoneEdit, codeEdit;//手机号编辑框，验证码编辑框
    TextView sendCodeButton;//获取验证码
    ImageView agreeCheckView;
    /**
     * Set by the agree toggle or by confirming any consent dialog; the login, one-key and QQ
     * buttons check it first.
     */
    boolean agreeChecked = false;

    /**
     * Reassigned in startOneKeyLogin from the application context; both calls register
     * tokenListener.
     */
    private PhoneNumberAuthHelper authHelper;

    private final int countdownLimit = 60;
    /**
     * Seeded from countdownLimit in initViews and decremented by countdownTask.
     */
    private int countdownSeconds;

    /**
     * Codes for the handler's switch. msgRefreshCountdown does no countdown work; the handler
     * answers it by calling requestLoginByPhone.
     */
    public final int msgRefreshCountdown = 2000;
    public final int msgSuccess = 0;
    public final int msgFailed = 1;
    public final int msgSendingCode = 2;
    public final int msgToast = 3;


    String lastPhone, pendingToken, pendingName;
    /**
     * serverAuthCode stays null until a code has been sent, so before that every typed code fails
     * the match in onLoginClick.
     */
    String phoneNumber, smsCode, serverAuthCode;//手机号，上传的验证码，服务器返回的验证码

    /**
     * Built without a Looper, so it binds to the thread that creates the activity, which is the
     * main thread; callbacks from network or SDK threads post here so views change only on that
     * thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Success and failure both close the screen; failure first shows the text carried
                // in msg.obj. dismissProgress pairs with showProgress in onLoginClick.
                case msgSuccess:
                    MobileLoginActivity.this.dismissProgress();
                    MobileLoginActivity.this.finish();
                    break;
                case msgFailed:
                    String obj = (String) msg.obj;
                    MobileLoginActivity.this.dismissProgress();
                    Toast.makeText(MobileLoginActivity.this, obj, Toast.LENGTH_SHORT).show();
                    MobileLoginActivity.this.finish();
                    break;
                // Sent only after AuthCodeSender reports success, so the countdown begins once a
                // code has been issued.
                case msgSendingCode:
                    ToastUtils.show(MobileLoginActivity.this, "验证码已发送!");
                    MobileLoginActivity.this.startCountdown();
                    break;
                case msgToast:
                    String msgStr = (String) msg.obj;
                    Toast.makeText(MobileLoginActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                    break;
                // Reached after loginByToken has stored the telephone number returned by the
                // server.
                case msgRefreshCountdown:
                    requestLoginByPhone();
                    break;

            }
            // Returning false lets Handler fall through to its own handleMessage, which this
            // Handler does not override.
            return false;
        }
    });

    /**
     * Runs once a second on the handler. Trace: startCountdown shows 60s, then the ticks show 59
     * down to 0. The tick after 0 drops the count to -1, restores the label and re-enables the
     * button about 61 seconds after sending.
     */
    private Runnable countdownTask = new Runnable() {
        public void run() {
            countdownSeconds--;
            if (countdownSeconds >= 0) {
                sendCodeButton.setText("获取验证码" + "(" + String.valueOf(countdownSeconds) + "s)");
                sendCodeButton.setTextColor(getResources().getColor(R.color.third_color));
                handler.postDelayed(this, 1000);
            } else {
                sendCodeButton.setText("获取验证码");
                // The reset uses the literal 60; countdownLimit only seeds the first run in
                // initViews.
                countdownSeconds = 60;
                sendCodeButton.setClickable(true);//开始点击
                sendCodeButton.setTextColor(getResources().getColor(R.color.red));

            }
        }
    };

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // Disabling clicks stops a second send, and a second parallel countdown, while one runs.
        sendCodeButton.setClickable(false);//使开始不能点击
        sendCodeButton.setText("获取验证码" + "(" + String.valueOf(countdownSeconds) + "s)");
        sendCodeButton.setTextColor(getResources().getColor(R.color.third_color));
        // The first decrement comes one second later, so the label starts on the full value.
        handler.postDelayed(countdownTask, 1000);//启动countdownTask
    }

    /**
     * 用获取到的手机号登录
     */
    private void requestLoginByPhone() {
        // Passes the number obtained from the one-key flow to LoginManager.sendSmsCode with this
        // activity as callback; the result comes back in onSuccess or onFailed.
        LoginManager.getInstance(this).sendSmsCode(phoneNumber, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login;
    }

    @Override
    protected void initViews() {
        phoneEdit = findViewById(R.id.m_phone_et);
        codeEdit = findViewById(R.id.m_code_et);
        sendCodeButton = findViewById(R.id.m_code_tv);
        agreeCheckView = findViewById(R.id.m_choice_iv);

        // Seeds the countdown for the first send.
        countdownSeconds = countdownLimit;

        String authKey = "YOUR_AUTH_SDK_SECRET";
        // One-key login is configured and launched as soon as the screen opens, before the
        // agreement flag is checked.
        initAuthHelper(authKey);
        startOneKeyLogin();
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
        // The channel-specific view is shown only for the exact channel string compared here;
        // every other channel hides it.
        if ("xiaomi2".equals(AppConstants.appChannel)) {
            findViewById(R.id.xiaomi).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.xiaomi).setVisibility(View.GONE);
        }
        // Listeners are bound last, after every view and SDK object they use exists.
        bindClickListeners();
    }

    /**
     * 唤起一键登录授权页
     * @param timeout:timeout超时时间
     */
    public void requestLoginToken(int timeout) {
        // startOneKeyLogin passes 5000. The loading dialog stays up until onTokenFailed or
        // onLoginSuccess dismisses it.
        authHelper.getLoginToken(this, timeout);
        showLoading("正在唤起授权页");
    }

    /**
     *  一键登录的初始化配置
     */
    private void initAuthHelper(String secretInfo) {
        // This listener receives both token success and token failure.
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        //开启SDK日志
        authHelper.getReporter().setLoggerEnable(true);

        //设置秘钥
        authHelper.setAuthSDKInfo(secretInfo);

        //授权页配置
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setLogBtnText("⼀键登录")                                          //设置登录按钮文字
                .setLogBtnBackgroundDrawable(getResources().getDrawable(R.drawable.rect_bd8dff_r22))     //设置登录按钮可点击的背景
                .setLogBtnTextColor(Color.WHITE)                              //设置登录按钮登录文字色
                .setLogoHidden(false)                                         //设置logo是否隐藏
                .setNavColor(getResources().getColor(R.color.theme_color))     //导航背景色
                .setStatusBarColor(getResources().getColor(R.color.theme_color))  //状态栏颜色
                .setNavText("免密登录")                                       //导航栏标题
                .setNavTextColor(Color.WHITE)                                  //导航文字颜色
                .setNumberColor(Color.WHITE)                                    //手机号码字体颜色
                .setNumberSize(28)                                             //手机号码字体大小
                .setNumberColor(Color.BLACK)                              //设置手机号码字体颜色
                .create();

        authHelper.setAuthUIConfig(config);

    }

    /**
     * 用一键登录的token向后台换取手机号，再用手机号登录
     */
    private void loginByToken(String accessToken) {
        HashMap<String, String> params = new HashMap<>();
        // The body is the JSON object {"accesstoken": token}, sent with request code 10007.
        params.put("accesstoken", accessToken);

        Gson gson = new Gson();
        ApiClient.requestBizBase(this, "10007", gson.toJson(params), new RequestCallback() {
            @Override
            public void onFailed(String info) {
                // Shows the server's info text but leaves the screen open.
                Message message = new Message();
                message.obj = info;
                message.what = msgToast;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Expects {"data":{"telephone":...}}. Bad JSON or a missing key throws into
                    // the catch, which shows a fallback toast instead of logging in.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    phoneNumber = jsonData.getString("telephone");
                    // The number goes on through the handler, so the LoginManager call is made on
                    // the main thread.
                    handler.sendEmptyMessage(msgRefreshCountdown);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.obj = "一键登录失败请使用其他登录方式";
                    message.what = msgToast;
                    handler.sendMessage(message);
                }

            }
        });

    }

    private void onLoginClick(View view) {
        // The checks run in order: phone present, phone format, code present, agreement, then code
        // match. The first check that fails shows its toast and stops.
        smsCode = codeEdit.getText().toString();
        phoneNumber = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(this, "请输入手机号!");
            return;
        }
        if (!DeviceUtils.isValidPhone(phoneNumber)) {
            ToastUtils.show(this, "手机号格式不正确!");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(this, "请输入验证码!");
            return;
        }
        if (!agreeChecked) {
            // Confirming the dialog only ticks the box; the user must tap login again.
            DialogHelper.showConsentDialog(this, new ChoiceBlueDialogCallback(this));
            return;
        }

        // The number returned by DeviceUtils.getTestPhone skips the code comparison, so it logs in
        // with any non-empty code.
        if (!phoneNumber.equals(DeviceUtils.getTestPhone())) {
            // The typed code must equal the one AuthCodeSender returned. For example, server
            // "123456" with typed "123456" passes, while typed "12345" shows the wrong-code toast.
            if (!smsCode.equals(serverAuthCode)) {
                ToastUtils.show(this, "验证码不正确!");
                return;
            }
        }
        // The progress indicator stays until the handler dismisses it on msgSuccess or msgFailed.
        showProgress("登录中...");
        // The same sendSmsCode call used by the one-key path.
        LoginManager.getInstance(this).sendSmsCode(phoneNumber, this);

    }

    private void onQqLoginClick(View view) {
        if (!agreeChecked) {
            // Same effect as ChoiceBlueDialogCallback: it sets the flag and the blue icon but does
            // not start the sign-in.
            DialogHelper.showConsentDialog(this, new BaseDialog2.DialogConfirmListener() {
                @Override
                public void onClick(BaseDialog2 dialog, View view) {
                    MobileLoginActivity.this.agreeChecked = true;
                    agreeCheckView.setImageResource(R.mipmap.icon_choice_blue);
                }
            });
            return;
        }

        // The result reaches authListener only because onActivityResult forwards it to UMShareAPI.
        shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        // Posted as soon as the request starts, not after it completes.
        RxBus.get().post("refresh", new CouponEvent("logining"));
    }


    /**
     * 一键登录
     */
    private void onOneKeyLoginClick(View view) {
        if (!agreeChecked) {
            // Confirming here also starts one-key login, and it uses the purple icon that the
            // agree toggle uses.
            DialogHelper.showConsentDialog(this, new BaseDialog2.DialogConfirmListener() {
                @Override
                public void onClick(BaseDialog2 dialog, View view) {
                    MobileLoginActivity.this.agreeChecked = true;
                    agreeCheckView.setImageResource(R.mipmap.icon_choice_purple);
                    MobileLoginActivity.this.startOneKeyLogin();
                }
            });
            return;
        }
        startOneKeyLogin();
    }

    /**
     * 获取sdk实例，检查当前环境是否支持一键登录，
     * 设置授权页全屏并唤起授权页
     */
    final void startOneKeyLogin() {
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);//获取授权页前，先调用checkEnvAvailable
        authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);

        // Keeps the SDK's auth page full-screen in landscape.
        authHelper.keepAuthPageLandscapeFullSreen(true);
        requestLoginToken(5000);
    }

    /**
     * 一键登录回调监听器
     */
    private TokenResultListener tokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            try {
                TokenRet tokenRet = TokenRet.fromJson(s);
                // Only code "600000" leads to login. The listener is then cleared so later token
                // events are dropped.
                if ("600001".equals(tokenRet.getCode())) {
                }
                if ("600000".equals(tokenRet.getCode())) {
                    onLoginSuccess(tokenRet.getToken());
                    authHelper.setAuthListener(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTokenFailed(String s) {
            // Failure first clears both the SDK's loading view and this class's dialog, then shows
            // a toast unless the code is the cancellation code.
            authHelper.hideLoginLoading();
            dismissLoading();
            try {
                TokenRet tokenRet = TokenRet.fromJson(s);
                if ("700000".equals(tokenRet.getCode())) {// 用户已取消认证页
                }
                else {
                    ToastUtils.show(MobileLoginActivity.this, "一键登录失败请使用其他登录方式");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when parsing throws, so the listener is cleared on every failure.
            authHelper.setAuthListener(null);
        }
    };

    /**
     * 隐私
     */
    private void onPrivacyClick(View view) {
        // Opens HelpActivity with the app name plus a privacy title and the URL from Utils.
        HelpActivity.startWithTitle(this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
    }

    /**
     * 用户服务条款
     */
    private void onUserStatementClick(View view) {
        HelpActivity.startWithTitle(this, "用户服务条款", Utils.getUserStatementUrl());
    }

    /**
     * 发送短信验证码
     */
    private void onSendCodeClick(View view) {
        // The same empty and format checks as onLoginClick.
        phoneNumber = phoneEdit.getText().toString();
        if (StringUtil.isEmpty(phoneNumber)) {
            ToastUtils.show(this, "请输入手机号!");
            return;
        }

        if (!DeviceUtils.isValidPhone(phoneNumber)) {
            ToastUtils.show(this, "手机号格式不正确!");
            return;
        }

        // For the test number no code is requested and the countdown does not start.
        if (!phoneNumber.equals(DeviceUtils.getTestPhone())) {
            requestSmsCode();
        }
    }


    /**
     * 短信验证码请求
     */
    private void requestSmsCode() {
        AuthCodeSender sender = new AuthCodeSender(this);
        // onFailed ignores info and always reports the daily SMS limit.
        sender.sendAuthCode(new RequestCallback() {//对短信最大值做出判断
            @Override
            public void onFailed(String info) {
                Message message = new Message();
                message.obj = "短信条数超出每日最大值";
                message.what = msgToast;
                handler.sendMessage(message);

            }

            @Override
            public void onSuccess(String authcode) {
                // Stored before the message is posted, so a login tap after the toast compares
                // against the new code.
                serverAuthCode = authcode;
                handler.sendEmptyMessage(msgSendingCode);
            }
        }, phoneNumber);
    }


    private void onAgreeClick(View view) {
        // Toggles between the unchecked icon and the purple icon.
        if (agreeChecked) {
            agreeChecked = false;
            agreeCheckView.setImageResource(R.mipmap.icon_unchoose);
        } else {
            agreeChecked = true;
            agreeCheckView.setImageResource(R.mipmap.icon_choice_purple);
        }
    }

    private void onWxLoginClick(View view) {
            // Does not check agreement; it opens PreLoginActivity and closes this screen.
            startActivity(new Intent(this, PreLoginActivity.class));
            finish();
    }

    private void loginWithThirdParty(ParamsInfos paramInfo) {
        // LoginManager answers through this activity's onSuccess or onFailed.
        LoginManager.getInstance(this).login(paramInfo, this);
    }

    /**
     * Created in initViews and used by onQqLoginClick.
     */
    UMShareAPI shareApi;

    public void bindClickListeners() {
        sendCodeButton.setOnClickListener(view -> onSendCodeClick(view));
        findViewById(R.id.m_login_tv).setOnClickListener(view -> onLoginClick(view));
        agreeCheckView.setOnClickListener(view -> onAgreeClick(view));
        findViewById(R.id.user_statement).setOnClickListener(view -> onUserStatementClick(view));
        findViewById(R.id.privacy).setOnClickListener(view -> onPrivacyClick(view));
        findViewById(R.id.m_one_login_ll).setOnClickListener(view -> onOneKeyLoginClick(view));
        findViewById(R.id.wx).setOnClickListener(view -> onWxLoginClick(view));
        findViewById(R.id.qq).setOnClickListener(view -> onQqLoginClick(view));
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only a platform whose name contains "wx" builds a login request; other platforms end
            // here with no action.
            if (platform.getName().contains("wx")) {//wx登录
                ParamsInfos paramInfo = new ParamsInfos();
                paramInfo.authtype = "weixin";
                paramInfo.authname = data.get("name");
                // The password is the unionid followed by a fixed suffix, so a unionid of "abc"
                // gives "abc" plus that suffix.
                paramInfo.authpassword = data.get("unionid") + "galtatec";
                paramInfo.authunionid = data.get("unionid");

                paramInfo.name = data.get("name");
                // "男" maps to "m"; any other value, including "女", maps to "f".
                paramInfo.sex = data.get("gender").equals("男") ? "m" : "f";
                // The contact fields are sent as empty strings.
                paramInfo.qq = "";
                paramInfo.telephone = "";
                paramInfo.weixin = "";
                paramInfo.email = "";
                paramInfo.photo = data.get("iconurl");

                loginWithThirdParty(paramInfo);
            }

        }


        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only errors whose message contains the not-installed text get a toast: names
            // containing "wx" get one message and the exact name "qq" gets the other. Other errors
            // stay silent.
            if (t.getMessage().contains("没有安装应用")) {
                if (platform.getName().contains("wx")) {//wx登录
                    ToastUtils.show(MobileLoginActivity.this, "请先安装微信！");
                } else if (platform.getName().equals("qq")) {
                    ToastUtils.show(MobileLoginActivity.this, "请先安装QQ！");
                }

            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Umeng SDK deliver the platform result to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks and queued login messages so none of them run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFailed(String info) {
        // A failure from LoginManager goes to the handler, which shows the text and finishes the
        // screen.
        Message message = new Message();
        message.what = msgFailed;
        message.obj = info;
        handler.sendMessage(message);
    }

    private ProgressDialog loadingDialog;

    public void showLoading(String info) {
        // Created once and reused; later calls only change the message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        loadingDialog.setMessage(info);
        // Cancelable, so back can close it while the auth page loads.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Hides this class's dialog, then calls the base class's own dismissLoading.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.dismissLoading();
    }

    @Override
    public void onSuccess() {//登录成功
        // Sent through the handler so dismissProgress and finish run on the main thread.
        Message message = new Message();
        message.what = msgSuccess;
        handler.sendMessage(message);
    }

    public void onLoginSuccess(String token) {
        // The exchange starts before the loading dialog closes; the server reply arrives later
        // through loginByToken's callback.
        loginByToken(token);
        dismissLoading();
        // The executor only posts quitLoginPage back to the UI thread, so the SDK page closes
        // after the current callback returns.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        authHelper.quitLoginPage();
                    }
                });

            }
        });
    }

}
