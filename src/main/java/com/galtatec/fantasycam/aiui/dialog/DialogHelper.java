/*
 * Static helpers that build and show the app's common dialogs. Tips and messages go through
 * CommonTipsDialog, the bottom-sheet privacy consent goes through BaseDialog2's builder, and a
 * full-screen progress dialog is returned so the caller can dismiss it later. The consent dialog's
 * two text links open HelpActivity with the privacy or user-terms URL, and only its OK button
 * forwards to the caller's listener. Each helper creates a new dialog per call and keeps no state.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.action.DialogAnimation;
import com.galtatec.fantasycam.aiui.activity.mine.HelpActivity;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;

public class DialogHelper {

	public static void showMessage(final Context context, final String title, String content, String entryText, String quitText, final CommonTipsDialog.CommonTipsListener commonTipsListener) {
		final CommonTipsDialog dialog = new CommonTipsDialog(context, commonTipsListener);
		dialog.setCancelable(true);
		// With empty content the title text is shown as the message body and no separate title is
		// set; otherwise the title is set and content becomes the body. The quit text is passed
		// before the entry text in both calls.
		if (StringUtil.isEmpty(content)) {
			dialog.show(title,quitText, entryText);
		} else {
			dialog.setTitle(title);
			dialog.show(content, quitText, entryText);
		}
	}

	/**
	 * Builds a full-width bottom sheet with a bottom animation; the close icon dismisses it, and
	 * the links open pages while it stays open.
	 */
	public static void showConsentDialog(final Activity mActivity, BaseDialog2.DialogConfirmListener listener) {
		BaseDialog2.BaseDialog2Builder builder =
				new BaseDialog2.BaseDialog2Builder<>(mActivity);
		builder.setLayoutId(R.layout.dialog_consent_privacy)
				//3、设置dialog gravity
				.setGravity(Gravity.BOTTOM)
				//4、设置dialog的动画
				.setAnimation(DialogAnimation.BOTTOM_ANIM)
				//5、设置dialog的宽度是否撑满全屏
				.setFullWidth(true)
				//6、设置dialog center inside
				.setCenterInside(true)
				.addClickListener(R.id.iv_close,(dialog, view) -> {
					dismissDialog(dialog,view);
				})
				.addClickListener(R.id.user_statement,(dialog, view) -> {
					// The link handlers leave the dialog open, so the user returns to the consent
					// prompt after reading.
					openUserStatement(mActivity,dialog,view);
				})
				.addClickListener(R.id.privacy,(dialog, view) -> {
					openPrivacyPolicy(mActivity,dialog,view);
				})
				.addClickListener(R.id.tv_ok,new BaseDialog2.DialogConfirmListener<View>() {
					@Override
					public void onClick(BaseDialog2 dialog, View view) {
						if (listener != null) {
							listener.onClick(dialog, view);
						}

						dialog.dismiss();
					}
				});

		// Each call builds and shows a new dialog, so calling twice stacks two consent sheets.
		builder.show();
	}

	//打开选择图片界面
	private static void openPicker(Activity activity,int camera_free_nums){
		// Opens the picker for a single item; the result comes back to the activity's
		// onActivityResult under request code 0x42.
		Intent intent = new Intent();
		intent.setClass(activity, PickerActivity.class);
		intent.putExtra("select_mode", 100);
		intent.putExtra("max_select_count", 1);
		activity.startActivityForResult(intent, 0x42);
		// Stores the passed count plus one, so the caller must pass the current value, e.g. 2
		// becomes 3.
		CommonSetting.instance().setCameraFreeNums(camera_free_nums + 1);
	}

	/**
	 * Null-safe dismiss; the view argument is not used.
	 */
	private static void dismissDialog(BaseDialog2 dialog, View view){
		if (dialog != null){
			dialog.dismiss();
		}
	}

	public static void showTip(final Context context, final String content) {
		// Both callbacks are empty, so the tip can only be acknowledged or cancelled with no
		// effect.
		final CommonTipsDialog dialog = new CommonTipsDialog(context, new CommonTipsDialog.CommonTipsListener() {
			@Override
			public void onConfirm() {

			}

			@Override
			public void onDialogCancel() {

			}
		});
		dialog.setCancelable(true);
		dialog.showWithConfirm(content, "我知道了");
	}

	/**
	 * 打开隐私政策
	 */
	private static void openPrivacyPolicy(Activity activity,BaseDialog2 dialog,View view){
		// Title is the app name followed by "隐私政策".
		String privacy_policy_title = activity.getString(R.string.app_name) + "隐私政策";
		HelpActivity.startWithTitle(activity, privacy_policy_title, Utils.getPricacyUrl());
	}

	/**
	 * 打开用户协议
	 */
	private static void openUserStatement(Activity activity,BaseDialog2 dialog,View view){
		String user_statement_title = "用户服务条款";
		HelpActivity.startWithTitle(activity, user_statement_title, Utils.getUserStatementUrl());
	}

	public static AlertDialog showProgressDialog(final Context mContext, String content) {
		// The dialog is shown before its window is resized and its content replaced; the empty
		// title and message are dropped when the window content is swapped below.
		AlertDialog builder = new AlertDialog.Builder(mContext, R.style.DialogStyle)
				.setTitle("")
				.setMessage("")
				.show();
		Window window = builder.getWindow();

		// Index 0 is used as the width and index 1 as the height, so the dialog covers the whole
		// screen.
		int[] screenWH = Utils.getDeviceInfo(mContext);
		int width = screenWH[0];
		int height = screenWH[1];
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = width;
		params.height = height;
		window.setAttributes(params);

		// The views are looked up only after this call, because before it the dialog holds the
		// default alert layout.
		window.setContentView(R.layout.dialog_progressbar);
		ProgressBar progress_round = builder.findViewById(R.id.dialog_progress_round);
		TextView progressTipsView = builder.findViewById(R.id.dialog_progress_tips);
		// An empty or null content keeps the layout's default tip text.
		if (!TextUtils.isEmpty(content)){
			progressTipsView.setText(content);
		}
		// The caller owns the returned dialog and must dismiss it when the work ends.
		return builder;
	}

	/**
	 * Same as showTip, but the caller's listener receives the confirm and cancel events.
	 */
	public static void showTipWithListener(final Context context, final CommonTipsDialog.CommonTipsListener tipsListener, final String content) {
		final CommonTipsDialog dialog = new CommonTipsDialog(context, tipsListener);
		dialog.setCancelable(true);
		dialog.showWithConfirm(content, "我知道了");
	}

	public interface DialogClickListener {
		void onConfirm();
		void onCancel();
	}

	public interface ResultCallback {
		void onResult(String tokenSession);
	}

}
