/*
 * Bottom sheet whose only wired control is cancel. Tapping it calls `OnSaveListener.onCancel` and
 * then dismisses. The listener must be set through `setSaveListener` beforehand, because `onClick`
 * calls it without a null check.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.GrayControlManager;

public class SaveDialog extends Dialog implements View.OnClickListener {

    Context context;
    TextView cancelView;
    OnSaveListener listener;

    public SaveDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setSaveListener(OnSaveListener onClickListener) {
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel id is handled, so any other view routed here is ignored.
        if (v.getId() == R.id.m_cancle_tv) {
            listener.onCancel();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置对话框大小
            window.setWindowAnimations(R.style.BottomAnimStyle);//设置窗口弹出动画
            window.setGravity(Gravity.BOTTOM);
        }

        cancelView = findViewById(R.id.m_cancle_tv);

        GrayControlManager.getInstance().isShowWechatPay();

        cancelView.setOnClickListener(this);
    }

    /**
     * Callback for the cancel tap. It is invoked before the dialog dismisses.
     */
    public interface OnSaveListener {
        void onCancel();
    }
}
