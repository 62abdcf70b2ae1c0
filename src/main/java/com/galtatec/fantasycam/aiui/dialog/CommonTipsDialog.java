/*
 * Wraps an AlertDialog as a simple tip popup with a title, a message, up to two buttons and
 * optional line, round or indeterminate progress bars. When the context is not null, the
 * constructor shows the dialog at once and then loads the layout into its window, so the view
 * fields are set before any public method runs. The show variants fill in the texts, hide any
 * button whose text is null, and show the dialog again if it is hidden. Button clicks, and the
 * back key when cancelable, call the listener first and then dismissSafely, which checks the
 * owning Activity before dismissing.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.utils.Utils;

/**
 * 公共的提示Dialog<br/>
 * 说明： 	 详细说明：仅限于简单提示逻辑，比如取消、确定等
 */
public class CommonTipsDialog implements View.OnClickListener, DialogInterface.OnKeyListener {

	/**
	 * Spacer shown in place of the title when setTitle receives null, and hidden whenever a title
	 * is shown.
	 */
	protected View titleSpace;

	protected TextView titleView;

	protected TextView contentView;

	protected TextView leftButton;

	// 横线
	protected ImageView leftLineIcon;

	/**
	 * Pressed form of the left divider; touchListener swaps it with leftLineIcon while a button is
	 * held down.
	 */
	protected ImageView leftLineClickIcon;

	protected TextView rightButton;

	/**
	 * The underlying dialog, created in the constructor; every public method returns early while
	 * it is null.
	 */
	protected AlertDialog dialog;

	/**
	 * Never null, because the constructor puts emptyListener in place of a null argument, so
	 * onClick and onKey call it without checks.
	 */
	protected CommonTipsListener listener;

	protected ProgressBar lineProgress;

	protected TextView progressText;

	protected ProgressBar roundProgress;

	protected ProgressBar indeterminateProgress;

	/**
	 * Read by onKey to decide whether the back key closes the dialog. It starts false, so the
	 * dialog stays non-cancelable until setCancelable(true) is called.
	 */
	protected boolean cancelable = false;

	/**
	 * Owning Activity, taken by casting the constructor context; its finishing and destroyed state
	 * decide whether showing and dismissing go ahead.
	 */
	private Activity activity;

	private CommonTipsListener emptyListener = new CommonTipsListener() {

		@Override
		public void onDialogCancel() {

		}

		@Override
		public void onConfirm() {

		}
	};

	/**
	 * 左边按钮可见时，使用touch事件来更换横线
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Registered on both buttons; the swap is skipped while the left button is hidden, as
			// in confirm-only or message-only dialogs.
			if(leftButton.getVisibility() == View.VISIBLE) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					leftLineIcon.setVisibility(View.GONE);
					leftLineClickIcon.setVisibility(View.VISIBLE);
				}

				if (event.getAction() == MotionEvent.ACTION_UP) {
					leftLineIcon.setVisibility(View.VISIBLE);
					leftLineClickIcon.setVisibility(View.GONE);
				}
			}
			// Returning false leaves the event unconsumed, so the button's click listener still
			// fires.
			return false;
		}
	};

	/**
	 * 构造函数
	 * 
	 * @param listener 按钮回调，为null时使用空实现
	 */
	public CommonTipsDialog(Context context, CommonTipsListener listener) {
		this.listener = listener;
		if (this.listener == null) {
			this.listener = emptyListener;
		}
		// The cast throws ClassCastException unless the context is an Activity.
		activity = (Activity)context;
		dialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
		if (context != null) {
			// Showing first lets the AlertDialog build its own content, so the layout set in
			// initViews replaces that content instead of being overwritten by it.
			dialog.show();
			initViews(context);
		}
	}

	private void initViews(Context context) {
		if (context == null) {
			return;
		}
		Window window = dialog.getWindow();
		// The window is sized to the two values from Utils.getDeviceInfo, read as width at index 0
		// and height at index 1.
		int[] size = Utils.getDeviceInfo(context);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = size[0];
		params.height = size[1];
		window.setAttributes(params);
		window.setContentView(R.layout.dialog_common_tips);

		titleView = window.findViewById(R.id.dialog_common_tv_title);
		titleSpace = window.findViewById(R.id.dialog_common_view_title_space);
		contentView = window.findViewById(R.id.dialog_common_content);
		leftButton = window.findViewById(R.id.dialog_common_tv_left);
		rightButton = window.findViewById(R.id.dialog_common_tv_rigth);
		leftLineIcon = window.findViewById(R.id.dialog_common_iv_left_line);
		leftLineClickIcon = window.findViewById(R.id.dialog_common_iv_left_line_click);
		lineProgress = window.findViewById(R.id.dialog_common_progress_line);
		progressText = window.findViewById(R.id.dialog_common_progress_txt);
		roundProgress = window.findViewById(R.id.dialog_common_progress_round);
		indeterminateProgress = window.findViewById(R.id.indeterminate_progress);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		// Applies the field's current value, which is false unless it was changed earlier;
		// setCancelable later updates both the field and the dialog.
		dialog.setCancelable(cancelable);
		dialog.setOnKeyListener(this);
		leftButton.setOnTouchListener(touchListener);
		rightButton.setOnTouchListener(touchListener);

	}

    /**
     * 显示进度条
     *
     * @param progressNum 总进度
     */
    public void showProgress(int progressNum) {
        // Resets the bar to 0 with the total as its max, shows the bar with the text "0%", and
        // hides the spinner; updateProgress then moves the bar forward.
        if (dialog == null) {
            return;
        }
        if (lineProgress != null) {
            lineProgress.setProgress(0);
            lineProgress.setMax(progressNum);
            lineProgress.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
			indeterminateProgress.setVisibility(View.GONE);
			progressText.setText("0%");
		}
	}

    /**
     * 是否显示中
     * 
     * @return true=显示 false=未显示
     */
	public boolean isDialogShowing() {
		// A finishing Activity counts as not showing, even if the dialog's own flag is still true.
		if (dialog == null || activity.isFinishing()) {
			return false;
		}
		return dialog.isShowing();
	}

    /**
     * 关闭弹窗
     */
    public void dismissSafely() {
        if (dialog == null) {
            return;
        }
        try {
			// No dismiss is tried once the Activity is finishing or destroyed, and any exception
			// thrown by dismiss is printed and swallowed.
			if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
				return;
			}
			if (dialog.isShowing()) {
                dialog.dismiss();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }


    /**
     * 决定弹窗是否可以被取消,返回键,点击外部空白是否可以关闭弹窗
     * 
     * @param cancelable
     *            true=可以 false=不可以
     */
    public void setCancelable(boolean cancelable) {
        if (dialog == null) {
            return;
        }
        // Both steps are needed: onKey reads the field, while the dialog's own flag governs the
        // cancelling that onKey does not handle.
        this.cancelable = cancelable;
        dialog.setCancelable(cancelable);
    }

    /**
     * 设置标题
     * 
     * @param title title
     */
    public void setTitle(String title) {
        if (dialog == null) {
            return;
        }
		// A null title hides the title view and shows the spacer instead; an empty string still
		// shows an empty title view.
		if (title == null) {
			titleView.setVisibility(View.GONE);
			titleSpace.setVisibility(View.VISIBLE);
			return;
		}
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		titleSpace.setVisibility(View.GONE);
	}

    @Override
    public void onClick(View v) {
        // The two checks are independent, and a view matches at most one button. The listener runs
        // before dismissSafely, so it sees the dialog still open.
        if (v == rightButton) { // 点击确定
            listener.onConfirm();
			dismissSafely();
		}
        if (v == leftButton) { // 点击取消
			listener.onDialogCancel();
			dismissSafely();
		}
	}
    
    /**
     * 点击返回键
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
        // Only key events with a repeat count of 0 are handled. When the dialog is not cancelable,
        // false hands the key to the dialog's default handling. When it is cancelable, the cancel
        // callback runs and true consumes the key.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			if (!cancelable) {
				return false;
			} else {
                listener.onDialogCancel();
                dismissSafely();
            }
			return true;
        }
        return false;
    }

    /**
     * 显示弹窗
     * 
     * @param content 内容
     * @param leftText 左边按钮
     * @param rightText 右边按钮
     */
	public void show(String content, String leftText, String rightText) {
        if (dialog == null) {
            return;
        }
        // rightButton is null when initViews did not run, and this return keeps that case away
        // from the view calls below.
        if (rightButton == null) {
            return;
        }
		if (rightText != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(rightText);
		} else {
			rightButton.setVisibility(View.GONE);
		}
		if (leftText != null) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText(leftText);
			leftLineIcon.setVisibility(View.VISIBLE);
		} else {
			leftButton.setVisibility(View.GONE);
			leftLineIcon.setVisibility(View.GONE);
			// With no left button, the right button switches to a centred background.
			rightButton.setBackgroundResource(R.drawable.dialog_btn_center_change);
		}
		contentView.setText(content);
		try {
			// Showing is skipped while the Activity is finishing, and exceptions from show are
			// ignored, so the texts still update when the dialog cannot appear.
			if(!activity.isFinishing()) {
				if(!dialog.isShowing()) {
					dialog.show();
				}
			}
		} catch (Exception e) {
			
		}
	}

    /**
     * 显示弹窗
     * 
     * @param content 内容
     * @param rightText 右边按钮
     */
    public void showWithConfirm(String content, String rightText) {
		show(content, null, rightText);
	}

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        if (dialog == null) {
            return;
        }
        // Only the line bar and its text are hidden; the round and indeterminate bars keep their
        // visibility.
        lineProgress.setVisibility(View.GONE);
		progressText.setVisibility(View.GONE);
	}

    /**
     * 显示Message
     * 
     * @param msg 显示的内容信息
     */
    public void showMessage(String msg) {
        // With both texts null, both buttons are hidden, so the dialog can then close only by the
        // back key when cancelable, or by dismissSafely from code.
        show(msg, null, null);
	}
    
    /**
     * 显示圆形进度条
     */
    public void showRoundProgress() {
        if (dialog == null) {
            return;
        }
        roundProgress.setVisibility(View.VISIBLE);
	}

    /**
     * 转换为不明确的，圆形的进度条
     */
	public void showIndeterminateProgress() {
		if (dialog == null) {
			return;
		}
		if(lineProgress != null) {
			lineProgress.setVisibility(View.GONE);
			progressText.setVisibility(View.GONE);
			// Switches from the line bar and its percentage to the spinner.
			indeterminateProgress.setVisibility(View.VISIBLE);
		}
	}

    /**
     * 横线
     * 
     * @param max 最大值
     * @param progress 当前值
     */
	public void updateProgress(int max, int progress) {
		if (dialog == null) {
			return;
		}
		// max is set again on every call, so a caller can change the total partway through.
		lineProgress.setMax(max);
		// Redraws when the jump exceeds 1% of max or progress reaches max. For example, max 500 gives a threshold of
		// 5, and progress 250 then shows "50%". For max under 100 any increase redraws. max must
		// not be 0. progress * 100 overflows above about 21 million.
		if (((progress - lineProgress.getProgress()) > (max / 100)) || progress == max) {
			// Integer division rounds down; for example, progress 333 of max 500 shows "66%".
			int step = (progress * 100) / max;
			lineProgress.setProgress(progress);
			progressText.setText(step + "%");
		}
	}

	/**
	 * onConfirm comes from the right button, and onDialogCancel from the left button or the back
	 * key; each is followed by dismissal.
	 */
	public interface CommonTipsListener {
		void onConfirm();

		void onDialogCancel();
	}
}
