/*
 * Dialog that shows a points reminder message, the user's current points from CommonSetting, and
 * close, cancel, confirm and refresh controls. onCreate binds the views, sizes the window to the
 * screen width less a margin, and starts a points request. requestScore asks UserService to load
 * VIP rights and, on success, reads the points from CommonSetting again instead of using the
 * response string. Cancel and confirm report to the optional listener and then dismiss, while
 * close dismisses without any callback.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.UserService;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.Utils;

/**
 * 积分提示弹窗
 */
public class ScoreRemindDialog extends Dialog {
    Context context;
    /**
     * Optional; set through setListener and may stay null.
     */
    ConfirmListener listener;
    /**
     * Texts passed to the constructor; a null or empty value keeps the layout's own text.
     */
    String content;
    String cancelText;
    String confirmText;
    ImageView closeButton;
    TextView titleView;
    TextView contentView;
    TextView scoreView;
    TextView refreshButton;
    TextView confirmButton;
    TextView cancelButton;
    LinearLayout refreshLayout;
    Activity activity;

    /**
     * This form leaves both button texts null, so the layout's default texts stay.
     */
    public ScoreRemindDialog(Context context, String content) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.content = content;
    }

    public ScoreRemindDialog(Context context, String content, String cancel, String confirm) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.content = content;
        this.cancelText = cancel;
        this.confirmText = confirm;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_remind);
        closeButton = findViewById(R.id.iv_dialog_close);
        titleView = findViewById(R.id.tv_dialog_title);
        contentView = findViewById(R.id.tv_dialog_content);
        scoreView = findViewById(R.id.tv_dialog_score);
        refreshButton = findViewById(R.id.tv_dialog_refrersh);
        confirmButton = findViewById(R.id.tv_dialog_confirm);
        cancelButton = findViewById(R.id.tv_dialog_cancel);
        refreshLayout = findViewById(R.id.linear_refrersh);
        // The refresh row is hidden here, and no code in this class makes it visible again.
        refreshLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        Window window = getWindow();
        int width = Utils.getScreenW(context);
        // The width leaves a margin of 60dp, converted to pixels, and the height follows the
        // content.
        window.setLayout(width - Utils.dip2px(context, 60f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shows the stored value at once; requestScore may replace it later.
        scoreView.setText("当前积分:" + CommonSetting.instance().getScoreNumber());
        String text = new String("刷新");
        // The span from 0 to 2 colours both characters of the two-character label, so a longer
        // label would need a different end index.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        //局部设置内容的颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#BD8DFF")),
                0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        refreshButton.setText(spannableString);
        // setFlags replaces the whole flag set with underline only, rather than adding it to the
        // existing flags.
        refreshButton.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
        bindClicks();
        // Runs after the views are bound, because its success callback writes to scoreView.
        requestScore();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void bindClicks() {
        closeButton.setOnClickListener(this::onCloseClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        refreshButton.setOnClickListener(this::onRefreshClicked);
    }

    private void onRefreshClicked(View view) {
        requestScore();
    }

    /**
     * Creates a new UserService on every call, so each refresh tap starts a separate request. On
     * failure, the points already shown stay as they are.
     */
    private void requestScore() {
        UserService service = new UserService(context);
        service.loadVipRights(new UserService.LoadCallback() {
            @Override
            public void onSuccess(String data) {
                scoreView.setText("当前积分:" + CommonSetting.instance().getScoreNumber());
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Closes without calling the listener, unlike cancel.
     */
    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onCancelClicked(View view) {
        if (null != listener) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * The listener runs before dismiss.
     */
    private void onConfirmClicked(View view) {
        if (null != listener) {
            listener.onConfirm();
        }
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

}
