/*
 * Shows a reminder with a message and cancel/confirm buttons, and forwards whichever button is
 * tapped to a ConfirmListener before dismissing. The constructors store the texts. onCreate
 * inflates the layout and applies any non-empty texts over the layout defaults. It then sizes the
 * window and binds the clicks. The close icon dismisses without telling the listener, so a caller
 * may see neither onCancel nor onConfirm.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.utils.Utils;

public class CommonRemindDialog extends Dialog {

    ImageView closeButton;
    TextView titleView;
    TextView contentView;

    TextView confirmButton;
    TextView cancelButton;
    
    Context context;
    Activity activity;
    /**
     * cancelText and confirmText stay null when the two-argument constructor is used, so the
     * layout's own button labels remain.
     */
    String contentText, cancelText, confirmText;

    ConfirmListener listener;

	public CommonRemindDialog(Context mContext, String content) {
        super(mContext, R.style.DialogStyle);
        this.context = mContext;
        this.contentText = content;
	}


    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * onCancel runs before dismiss, so the listener sees the dialog still showing.
     */
    private void onCancelClick(View view) {
		if (listener!=null) {
			listener.onCancel();
		}
        dismiss();
    }


	private void onConfirmClick(View view) {
		if (listener!=null) {
			listener.onConfirm();
		}
		dismiss();
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_common_remind);
		closeButton = findViewById(R.id.iv_dialog_close);
        titleView = findViewById(R.id.tv_dialog_title);
		contentView = findViewById(R.id.tv_dialog_content);
		confirmButton = findViewById(R.id.tv_dialog_confirm);
		cancelButton = findViewById(R.id.tv_dialog_cancel);
        
		// A null or empty text leaves the layout's default text in place; this rule holds for each
		// of the three texts.
		if (!TextUtils.isEmpty(contentText)){
			contentView.setText(contentText);
		}
        if (!TextUtils.isEmpty(cancelText)){
			cancelButton.setText(cancelText);
		}
		if (!TextUtils.isEmpty(confirmText)){
			confirmButton.setText(confirmText);
		}

        // Width is the screen width minus 60dp, measured from the constructor's context.
        getWindow().setLayout(Utils.getScreenW(context) - Utils.dip2px(context, 60), WindowManager.LayoutParams.WRAP_CONTENT);

        // Binding comes last because it dereferences the views found above.
        bindClicks();
    }

	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	public void bindClicks() {

    	closeButton.setOnClickListener(view->onCloseClick(view));

		cancelButton.setOnClickListener(view->onCancelClick(view));

		confirmButton.setOnClickListener(view->onConfirmClick(view));
	}


	public interface ConfirmListener{
    	void onCancel();
    	void onConfirm();
	}

	/**
	 * Same as the two-argument constructor but also sets the cancel and confirm labels; null or
	 * empty labels keep the layout defaults.
	 */
	public CommonRemindDialog(Context mContext, String content, String cancel, String enter) {
        super(mContext, R.style.DialogStyle);
        this.context = mContext;
        this.contentText = content;
        this.cancelText = cancel;
        this.confirmText = enter;
	}
}
