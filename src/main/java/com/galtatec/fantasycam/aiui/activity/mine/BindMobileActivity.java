/*
 * Binds a phone number to the signed-in user with an SMS code. The user enters a number and
 * requests a code, and the code returned by the send callback is kept in verifyCode. A 60-second
 * countdown then locks the get-code button. On bind, the typed code is compared with the kept one
 * before the profile update is sent. Network callbacks reach the UI through a Handler, and the
 * send, countdown and profile-update toasts and finishes run through it. Close, skip, back and a
 * successful bind all call VipManager.update("", null).
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.galtatec.baseutils.utils.DeviceUtils;
import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseVBActivity;
import com.galtatec.fantasycam.databinding.ActivityBindMobileBinding;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.manager.VipManager;
import com.galtatec.fantasycam.network.AuthCodeSender;
import com.galtatec.fantasycam.network.UserService;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.StringUtil;

public class BindMobileActivity extends BaseVBActivity<ActivityBindMobileBinding> {
    String type;
    String status;
    String mobile;
    EditText mobileEditText, codeEditText;
    TextView titleTextView;
    /**
     * Filled only by a successful send callback, so it stays null until then and every bind
     * attempt before that fails the equals check as an incorrect code.
     */
    String verifyCode;
    private final int COUNTDOWN_SECONDS = 60;
    /**
     * Seconds left on the get-code button; reset to COUNTDOWN_SECONDS in initViews and again when
     * a countdown runs out.
     */
    private int countdownSeconds;
    TextView getCodeButton;
    String inputCode;
    LinearLayout titleBar;
    GradientView gradientView;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_CODE_SENT: {
                    ToastUtils.show(BindMobileActivity.this, "验证码已发送!");
                    startCountdown();
                    break;
                }
                case MSG_TOAST: {
                    String message = (String) msg.obj;
                    ToastUtils.show(BindMobileActivity.this, message);
                    break;
                }
                case MSG_FINISH: {
                    finish();
                    break;
                }
                case MSG_TOAST_AND_FINISH: {
                    String message = (String) msg.obj;
                    ToastUtils.show(BindMobileActivity.this, message);
                    finish();
                }
            }
        }
    };
    private static final int MSG_CODE_SENT = 0;
    private static final int MSG_TOAST = 1;
    private static final int MSG_FINISH = 3;
    private static final int MSG_TOAST_AND_FINISH = 4;

    /**
     * One tick per second, decrementing first: from 60 the button shows 60 at start, then 59 … 0,
     * and the tick after 0 sees -1, restores the label and re-enables the button, about 61 seconds
     * in all.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // 控制每次重试的时间
            countdownSeconds--;

            if (countdownSeconds >= 0) {
                // 有时间重试，更新UI
                getCodeButton.setText("获取验证码(" + String.valueOf(countdownSeconds) + "s)");
                getCodeButton.setTextColor(getResources().getColor(R.color.third_color));
                // Re-posts itself; the chain stops only through the reset branch or the handler
                // cleanup in onDestroy.
                handler.postDelayed(this, 1000);
            } else {
                // 重试时间用尽，重置重试状态和控件
                getCodeButton.setText("获取验证码");
                // Restoring the count here lets the next startCountdown begin again from 60.
                countdownSeconds = COUNTDOWN_SECONDS;
                getCodeButton.setClickable(true);
                getCodeButton.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    private void onCloseClick(View view) {
        // Close and skip do the same thing: reset VipManager with an empty string and null, then
        // close.
        VipManager.getInstance(this).update("",null);
        finish();
    }
    private void onSkipClick(View view) {
        VipManager.getInstance(this).update("",null);
        finish();
    }

    private void onGetCodeClick(View view) {
        // Validation is repeated in onBindClick because the number may be edited after a code is
        // sent.
        mobile = mobileEditText.getText().toString();
        if (StringUtil.isEmpty(mobile)) {
            ToastUtils.show(this, "请输入手机号!");
            return;
        }
        if (!DeviceUtils.isValidPhone(mobile)) {
            ToastUtils.show(this, "手机号格式不正确!");
            return;
        }
        requestVerifyCode();
    }

    private void requestVerifyCode() {
        // The number is passed after the callback; success stores the returned code and posts
        // MSG_CODE_SENT, failure posts the error text as a toast message.
        AuthCodeSender authCodeSender = new AuthCodeSender(this);
        authCodeSender.sendAuthCode(new RequestCallback() {
            @Override
            public void onFailed(String info) {
                Message message = new Message();
                message.obj = info;
                message.what = MSG_TOAST;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(String authcode) {
                //已经发送
                verifyCode = authcode;
                handler.sendEmptyMessage(MSG_CODE_SENT);
            }
        }, mobile);
    }

    private void onBindClick(View view) {
        mobile = mobileEditText.getText().toString();
        inputCode = codeEditText.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, "请输入手机号!");
            return;
        }

        if (!DeviceUtils.isValidPhone(mobile)) {
            ToastUtils.show(this, "手机号格式不正确!");
            return;
        }

        if (TextUtils.isEmpty(inputCode)) {
            ToastUtils.show(this, "请输入验证码!");
            return;
        }

        // The check is local only: the typed code must equal the last code the send callback
        // returned.
        if (!inputCode.equals(verifyCode)) {
            ToastUtils.show(this, "验证码不正确!");
            return;
        }

        submitBind();
    }

    private void submitBind() {
        String phone = mobile;
        //先存进去
        UserProfile.getInstance().telephone = phone;
        UserService memberService = new UserService(this);
        memberService.updateUserInfo(new UserService.UpdateUserCallback() {
            @Override
            public void onFailed(String info) {
                Message message = new Message();
                message.what = MSG_TOAST;
                message.obj = info;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(String info) {
                // On success the isBind flag is cleared, the profile persisted and VIP state
                // refreshed, and a login_complete event is posted on the refresh tag before the
                // screen closes.
                status = "onSuccess";
                SPUtils.put("isBind",false);
                UserProfile.getInstance().save();
                VipManager.getInstance(BindMobileActivity.this).update("",null);
                RxBus.get().post("refresh", new CouponEvent("login_complete"));
                showText("登录成功");
                finish();
            }
        });
    }

    private void startCountdown() {
        getCodeButton.setClickable(false);
        getCodeButton.setText("获取验证码(" + String.valueOf(countdownSeconds) + "s)");
        getCodeButton.setTextColor(getResources().getColor(R.color.third_color));
        // Removing any pending tick first means only one countdown chain is ever queued.
        handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 1000);
    }

    @Override
    protected void initViews() {
        titleBar = binding.includeTitle.mRootLl;
        titleTextView = binding.includeTitle.mTitleTv;
        mobileEditText = binding.phoneEt;
        codeEditText = binding.codeEt;
        getCodeButton = binding.codeTv;
        gradientView = binding.skipTv;
        // Both extras may be absent; only status changes behaviour below.
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        applyDarkStatusBar(titleBar);
        titleTextView.setText("手机绑定");
        countdownSeconds = COUNTDOWN_SECONDS;

        // With no status the skip button is shown; with any status the isBind flag is set and skip
        // is hidden, so the user has to bind or close.
        if(StringUtil.isEmpty(status)){
            gradientView.setVisibility(View.VISIBLE);
        }else {
            SPUtils.put("isBind",true);
            gradientView.setVisibility(View.GONE);
        }
        bindClickListeners();
    }

    /**
     * 捕获用户的返回事件。
     */
    @Override
    public void onBackPressed() {
        // The VIP reset runs after super, which normally finishes the activity.
        super.onBackPressed();
        //还原值
        VipManager.getInstance(this).update("",null);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending countdown ticks and queued toast or finish messages so none of them run
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    public void bindClickListeners() {
        binding.skipTv.setOnClickListener(view -> onSkipClick(view));
        binding.bindTv.setOnClickListener(view -> onCloseClick(view));
        binding.codeTv.setOnClickListener(view -> onGetCodeClick(view));
        // This second listener replaces the one set on bindTv above, so tapping bindTv runs the
        // bind flow, not close.
        binding.bindTv.setOnClickListener(view -> onBindClick(view));
    }
}
