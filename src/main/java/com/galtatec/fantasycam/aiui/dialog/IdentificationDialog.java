/*
 * Bottom sheet offering two choices. Tapping the first control reports 0 to the
 * `DialogClickListener`, tapping the second reports 1, and either tap then dismisses.
 * `setOnDialogClickListener` must be called before either control is tapped, because both handlers
 * call the listener without a null check.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.interfaces.DialogClickListener;

public class IdentificationDialog extends Dialog implements View.OnClickListener {

    Context context;
    DialogClickListener listener;

    public IdentificationDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setOnDialogClickListener(DialogClickListener onDialogClickListener) {
        this.listener = onDialogClickListener;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_identication);

        Window window = getWindow();
        // The window is set up only when present. Full width, wrapped height and bottom gravity
        // place the sheet along the bottom edge of the screen.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置对话框大小
            window.setWindowAnimations(R.style.BottomAnimStyle);//设置窗口弹出动画
            window.setGravity(Gravity.BOTTOM);
        }

        // Calls the listener with 0 while the dialog is still showing, then dismisses.
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                listener.onClick(0);
                IdentificationDialog.this.dismiss();
            }
        });

        // Calls the listener with 1, then dismisses.
        findViewById(R.id.btn_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导入
                listener.onClick(1);
                IdentificationDialog.this.dismiss();
            }
        });

    }
}
