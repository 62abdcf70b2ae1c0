/*
 * Shows a dialog near the top of the screen with the message passed to the constructor, sized to
 * the screen width less a fixed margin, and then calls the onContentReady hook so subclasses can
 * adjust the view after it is built.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.utils.Utils;

public class PermissionRemindDialog extends Dialog {

    String content;
    TextView contentView;
    Context context;

    public PermissionRemindDialog(Context context, String content) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_remind);
        contentView = findViewById(R.id.tv_dialog_content);
        // An empty or null message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        // The width is the screen width minus the result of Utils.dip2px for 60, and that gap is
        // split evenly on both sides once the window is centered horizontally below.
        getWindow().setLayout(Utils.getScreenW(context) - Utils.dip2px(context, 60), WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = getWindow();
        if (window != null) {
            // 获取窗口的参数
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置对话框显示在顶部居中
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // 应用参数到窗口
            window.setAttributes(params);
        }
        onContentReady();
    }

    /**
     * This hook runs last in onCreate, after the text and window placement are set.
     */
    public void onContentReady() {
    }


}
