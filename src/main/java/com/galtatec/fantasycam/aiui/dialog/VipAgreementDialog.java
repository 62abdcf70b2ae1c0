/*
 * Asks the user to accept a membership agreement. The close control dismisses, and the agreement
 * link opens `HelpActivity` with a fixed title and URL. The confirm control calls
 * `PermissionCallback.onAgree` and then dismisses. `setCallbackListener` must be called before
 * confirm is tapped, and the context passed in must be an `Activity` because the agreement tap
 * casts it.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.mine.HelpActivity;
import com.galtatec.fantasycam.network.interfaces.PermissionCallback;

public class VipAgreementDialog extends Dialog {

    Context context;
    PermissionCallback callbackListener;
    int pageIndex;

    public VipAgreementDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onAgreementClicked(View v) {
        String url = "https://www.agreement-host.example/newapp/default/#/pages/agreement/agreement?app=AI梦幻相机&abb=星河工作室&c=星河数码工作室&type=pic&appid=YOUR_APP_ID";
        String title = "会员协议";
        // The cast throws if the dialog was built with a non-`Activity` context. The dialog stays
        // open while the agreement screen is shown.
        HelpActivity.startWithTitle((Activity) context, title, url);
    }

    private void onSureClicked(View v) {
        // The callback runs before `dismiss`, so it sees the dialog still showing. It throws if no
        // listener was set.
        callbackListener.onAgree();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);
        bindClickListeners();
    }

    public void setCallbackListener(PermissionCallback onCallBackListener) {
        this.callbackListener = onCallBackListener;
    }

    /**
     * Public, but it looks up views from the layout, so it must follow `setContentView`, as it
     * does in `onCreate`.
     */
    public void bindClickListeners() {
        findViewById(R.id.m_cancle_iv).setOnClickListener((View v) -> {
            onCloseClicked(v);
        });
        findViewById(R.id.m_xieyi_tv).setOnClickListener((View v) -> {
            onAgreementClicked(v);
        });

        findViewById(R.id.m_sure_tv).setOnClickListener((View v) -> {
            onSureClicked(v);
        });
    }
}
