/*
 * Bottom sheet for choosing a payment option. The `wechatLayout` row reports 1 and the
 * `alipayLayout` row reports 2 to the `ItemClickListener`, after which the dialog dismisses; the
 * cancel control only dismisses. When `GrayControlManager.isShowWechatPay()` returns false the
 * `wechatLayout` row is hidden, so only 2 or a cancel can occur. `setItemsClickListener` must be
 * called before a row is tapped, because `onClick` calls it without a null check.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.GrayControlManager;
import com.galtatec.fantasycam.network.interfaces.ItemClickListener;

public class PayDialog extends Dialog implements View.OnClickListener {

    Context context;
    LinearLayout alipayLayout;
    LinearLayout wechatLayout;
    TextView cancelView;
    ItemClickListener itemsClickListener;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setItemsClickListener(ItemClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }

    @Override
    public void onClick(View v) {
        // All three registered views arrive here and are matched by id. Ids not listed do nothing.
        if (v.getId() == R.id.m_wx_ll) {
            itemsClickListener.onItemsClick(1);
            dismiss();
        } else if (v.getId() == R.id.m_alipay_ll) {
            itemsClickListener.onItemsClick(2);
            dismiss();
        } else if (v.getId() == R.id.m_cancle_tv) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);

        // Same bottom-sheet setup as the other sheets: full width, wrapped height, bottom gravity
        // and the `BottomAnimStyle` window animation.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置对话框大小
            window.setWindowAnimations(R.style.BottomAnimStyle);//设置窗口弹出动画
            window.setGravity(Gravity.BOTTOM);
        }

        alipayLayout = findViewById(R.id.m_alipay_ll);
        wechatLayout = findViewById(R.id.m_wx_ll);
        cancelView = findViewById(R.id.m_cancle_tv);

        // `GONE` removes the row from layout and from taps. It still gets a listener below, but
        // that listener only fires if the row is shown again.
        if (!GrayControlManager.getInstance().isShowWechatPay()) {
            wechatLayout.setVisibility(View.GONE);
        }

        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }
}
