/*
 * Shows the full-screen agreement prompt opened by SplashActivity and returns the user's answer
 * only as an RxBus "refresh" event carrying "agree_xieyi" or "refuse_xieyi", then finishes. The
 * confirm button sends the agreement, while the cancel button and the back key both send the
 * refusal. Tappable links in two text views open HelpActivity with the privacy policy or user
 * terms URL.
 */
package com.galtatec.fantasycam.aiui.activity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.mine.HelpActivity;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.Utils;

public class StatementActivity extends BaseActivity implements View.OnClickListener {
    TextView sureButton;
    TextView cancelButton;
    TextView contentText;
    TextView agreementText;
    TextView nameText;


    @Override
    public void onBackPressed() {
        // Back counts as a refusal, so SplashActivity always gets an answer and falls back to its
        // dialog.
        RxBus.get().post("refresh", new CouponEvent("refuse_xieyi"));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_sure_tv) {
            RxBus.get().post("refresh", new CouponEvent("agree_xieyi"));
            finish();
        } else if (v.getId() == R.id.m_cancle_tv) {
            RxBus.get().post("refresh", new CouponEvent("refuse_xieyi"));
            finish();
        }
    }

    /**
     * The same span object is used in both text views; each tap opens the privacy page.
     */
    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(StatementActivity.this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
        }
    };

    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(StatementActivity.this, "用户服务条款", Utils.getUserStatementUrl());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statement;
    }

    @Override
    protected void initViews() {
        nameText = findViewById(R.id.m_name_tv);
        agreementText = findViewById(R.id.m_xieyi_tv);
        cancelButton = findViewById(R.id.m_cancle_tv);
        sureButton = findViewById(R.id.m_sure_tv);
        contentText = findViewById(R.id.m_content_tv);

        nameText.setText("感谢您使用" + getString(R.string.app_name));

        String s1 = "您可通过阅读完整的《隐私政策》及《用户协议》了解详情。";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s1);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));

        // The nine characters before the first bracket put 《隐私政策》 at 9 to 15; one character later,
        // 《用户协议》 covers 16 to 22. Editing s1 means recounting these offsets.
        spannableString.setSpan(privacySpan, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        spannableString.setSpan(userAgreementSpan, 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannableString);


        String s2 = "     1.存储-用于缓存图片视频作品等数据，获取本地图片视频相关信息用于制作作品。\n" +
                "    2.我们将在静默/后台状态中收集您的设备Mac地址、唯一设备识别码（IMEI,JCCID, CSID,OAID, BSSID/ AndroidD/ IDFA/OPENUDID/GUID、SIM 卡IMSI信息、硬件序列号信息f）、同时会收集 Internet协议（IP）地址、Internet服务提供商（ISP）以判断用户身份、用于帮助app统计线上崩溃和机型信息，在未获得您同意前，我们不会在后台收集您的设备信息。收集频次方面，仅在App调用/最终用户触发相关功能时触发，不涉及定时逻辑等频次控制选项。收集精度方面，主要涉及定位相关功能，主要通过权限进行控制，可以控制是否申请精确地理位置权限或粗略地理位置权限。\n" +
                "    3.相机-用于手机拍摄照片进行图片制作美化等功能。\n" +
                "    4.获取手机软件安装列表-使用第三方登录或进行作品分享，支付时，需识别是否安装相应软件，以调起该软件进行登录授权、分享、支付。\n" +
                "    5.其它权限请查看隐私政策详情。";
        SpannableStringBuilder spannableString2 = new SpannableStringBuilder(s2);
        ForegroundColorSpan foregroundColorSpan21 = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        // The text ends with 隐私政策详情。, so length - 7 to length - 3 covers just the four characters
        // of 隐私政策.
        spannableString2.setSpan(privacySpan, s2.length() - 7, s2.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(foregroundColorSpan21, s2.length() - 7, s2.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableString2);


        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
