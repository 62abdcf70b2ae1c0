/*
 * Shows a fixed layout sized to the screen width minus `Utils.dip2px(80)`. It has a close control
 * that dismisses the dialog and a confirm control that starts `VipCenterActivity` from the stored
 * context. `onCreate` wires both controls to this class's own `onClick`. The class also holds a
 * `Handler` that shows a message's text as a toast.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.mine.VipCenterActivity;
import com.galtatec.fantasycam.network.interfaces.ItemClickListener;
import com.galtatec.fantasycam.utils.Utils;

public class CameraLimitDialog extends Dialog implements View.OnClickListener {

    Context context;
    View closeView;
    TextView sureView;
    ItemClickListener itemsClickListener;

    public CameraLimitDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setItemsClickListener(ItemClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }

    @Override
    public void onClick(View v) {

        // Both controls are routed here and told apart by id. The confirm branch starts the
        // activity without calling `dismiss`, so the dialog is left showing.
        if (v.getId() == R.id.m_close_iv) {
            dismiss();
        } else if (v.getId() == R.id.m_sure_tv) {
            Intent intent = new Intent(context, VipCenterActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_limit);
        // Width is the screen width minus the value `Utils.dip2px` gives for 80. Height wraps the
        // content, so it follows whatever the layout needs.
        getWindow().setLayout(Utils.getScreenW(context) - Utils.dip2px(getContext(), 80), ViewGroup.LayoutParams.WRAP_CONTENT);

        // The lookups come after `setContentView`, because `findViewById` on a dialog with no
        // content yet returns null and the `setOnClickListener` calls below would then throw.
        closeView = findViewById(R.id.m_close_iv);
        sureView = findViewById(R.id.m_sure_tv);

        closeView.setOnClickListener(this);
        sureView.setOnClickListener(this);
    }

    private static final int MSG_TOAST = 4;
    private static final int MSG_HINT = 2;
    private static int sLastCode;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_TOAST) {
                ToastUtils.show(context, String.valueOf(msg.obj));
            }
        }
    };

    private boolean handled = false;
}
