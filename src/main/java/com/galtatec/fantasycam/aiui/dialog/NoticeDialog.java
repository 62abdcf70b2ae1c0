/*
 * Shows one of two notices, chosen by type. Type 1 shows a fixed platform speech-rules notice with
 * a confirm button. Any other value shows a violation warning whose text depends on violationCount
 * compared with the ban threshold from GrayControlManager. setType and setViolationCount must be
 * called before the dialog is first created, since onCreate reads them to build the text.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.GrayControlManager;

public class NoticeDialog extends Dialog implements View.OnClickListener {
    Context context;

    ImageView closeButton;
    ImageView speakIcon,noticeIcon;
    TextView tipText;
    LinearLayout sureLayout;
    TextView sureText;
    int type;//0  小喇叭提示框，1 通告
    int violationCount;//违规次数

    public NoticeDialog(@NonNull Context mContext) {
        super(mContext, R.style.DialogStyle);
        this.context = mContext;
    }

    public void setViolationCount(int count) {
        this.violationCount = count;
    }

    /**
     * Both the close icon and the bottom row only dismiss the dialog.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_close_iv) {
            dismiss();
        } else if (view.getId() == R.id.m_sure_ll) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        closeButton = findViewById(R.id.m_close_iv);
        speakIcon = findViewById(R.id.m_speak_iv);
        noticeIcon = findViewById(R.id.m_notice_iv);
        tipText = findViewById(R.id.m_tip_tv);
        sureText = findViewById(R.id.m_sure_tv);
        sureLayout = findViewById(R.id.m_sure_ll);

        // Only 1 selects the notice; 0 and every other value fall through to the violation
        // warning.
        if (type == 1) {
            speakIcon.setVisibility(View.GONE);
            noticeIcon.setImageResource(R.mipmap.icon_notice);
            tipText.setText("本平台始终拥护中国共产党的领导，坚持一个中国原则，坚决抵制任何反动言论，立志建设一个美好的网络环境，您如果在使用中出现不合规发言，平台将在提醒后采取强制封号措施，为了您能正常使用本平台对话，请您在使用中理智文明发言。");
            sureText.setText("确定");
        } else {
            speakIcon.setVisibility(View.VISIBLE);
            noticeIcon.setImageResource(R.mipmap.icon_speak_tip);
            // With a ban threshold of 3, a count of 2 gives the warning that mentions 3
            // violations, while a count of 3 or more tells the user to contact support to be
            // unbanned.
            if (violationCount < GrayControlManager.getInstance().getBanNum()) {
                tipText.setText("您的账号存在违规，请注意违规" + GrayControlManager.getInstance().getBanNum() + "次后账号即将封禁。");
            } else {
                tipText.setText("您的账号存在违规，请联系客服解封");
            }
            sureText.setText("联系客服");
        }
        // Listeners are attached after the views are found, because setOnClickListener needs the
        // non-null views.
        sureLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Has no effect on text already built, since onCreate reads type when it sets the text.
     */
    public void setType(int type) {
        this.type = type;
    }
}
