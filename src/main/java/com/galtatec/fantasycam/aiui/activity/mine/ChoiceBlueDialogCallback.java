/*
 * Confirm listener for the consent dialog. On confirm, it sets the owning login screen's agreement
 * flag and switches that screen's check icon to the blue image.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.view.View;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.dialog.BaseDialog2;

//同意协议后勾选复选框
class ChoiceBlueDialogCallback implements BaseDialog2.DialogConfirmListener {
    final MobileLoginActivity owner;

    ChoiceBlueDialogCallback(final MobileLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(BaseDialog2 dialog, View v) {
        owner.agreeChecked = true;
        owner.agreeCheckView.setImageResource(R.mipmap.icon_choice_blue);
    }
}
