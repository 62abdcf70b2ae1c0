/*
 * Copies text to the system clipboard and reads it back, but only after a one-time explanation
 * dialog has been shown and, where that dialog was refused, shown again. Two persisted flags drive
 * this gate: "first_request_clipboard" starts true and is cleared on the first copy or read, and
 * "refuse_clipboard" decides whether later calls prompt again. Each successful copy is also
 * appended to a history list kept in PersonalInfoStore under its clipboard key. Callers reach the
 * helper only through the lazily created singleton.
 */
package com.galtatec.fantasycam.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.galtatec.baseutils.utils.DateTimeUtils;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.action.ToastAction;
import com.galtatec.fantasycam.aiui.activity.personal.PersonalInfoStore;
import com.galtatec.fantasycam.network.bean.PersonalInfo;
import com.galtatec.fantasycam.network.interfaces.PermissionCallback;
import com.galtatec.fantasycam.network.interfaces.ResultCallback;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.Utils;

import java.util.List;

public class ClipboardHelper implements ToastAction
{
	private static ClipboardHelper sInstance;
	ClipboardManager clipboardManager;
	private ClipboardHelper()
	{
		// Fetched once from the application context at construction, so every later copy and read
		// shares this manager.
		clipboardManager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
	}

	/**
	 * Writes the text as the primary clip, shows a confirmation toast, then loads the stored
	 * history list, appends a new entry and saves the whole list back.
	 */
	private void copyToClipboard(Context context, String text) {
		ClipData clipData = ClipData.newPlainText(null, text);
		clipboardManager.setPrimaryClip(clipData);
		showToast("复制成功");
		List<PersonalInfo> personalInfoList = PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.clipboardKey);
		PersonalInfo personalInfo = new PersonalInfo();
		// The seconds-based timestamp is formatted for display, while the timestamp field below
		// keeps full milliseconds.
		personalInfo.time = DateTimeUtils.formatTimestamp(""+System.currentTimeMillis()/1000,"yyyy年MM月dd日  HH:mm:ss");
		personalInfo.content = text;
		personalInfo.timestamp = ""+System.currentTimeMillis();
		personalInfoList.add(personalInfo);
		PersonalInfoStore.getInstance().saveInfo(PersonalInfoStore.clipboardKey,personalInfoList);
	}

	public static ClipboardHelper getInstance()
	{
		// The second null check inside the lock stops two threads that both passed the first check
		// from each creating an instance.
		if(sInstance == null)
		{
			synchronized (ClipboardHelper.class)
			{
				if(sInstance == null) {
					sInstance = new ClipboardHelper();
				}
			}
		}
		return sInstance;
	}

	public void copyText(Context context, String text)
	{
		// Defaults to true, so the very first copy or read on a fresh install takes the dialog
		// branch.
		Boolean first_notif = (Boolean) SPUtils.get("first_request_clipboard", true);
		//是否需要显示请求权限界面弹窗
		if(first_notif)
		{
			// Cleared before the dialog opens, so later calls fall through to the
			// "refuse_clipboard" check even if this dialog is dismissed.
			SPUtils.put("first_request_clipboard", false);
			Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new PermissionCallback() {
				@Override
				public void onConfirm() {
					// Confirming clears the refusal flag, which lets later calls copy directly
					// without a dialog.
					SPUtils.put("refuse_clipboard", false);
					copyToClipboard(context,text);
				}
			});
		}
		//未展示拒绝后再次展示提示
		else if((boolean)SPUtils.get("refuse_clipboard", false))
		{
			Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new PermissionCallback() {
				@Override
				public void onConfirm() {
					SPUtils.put("refuse_clipboard", false);
					copyToClipboard(context,text);
				}
			});
		}
		else
		{
			// Neither the first-use flag nor the refusal flag is set, so the copy happens
			// immediately.
			copyToClipboard(context, text);
		}
	}

	public String getClipboardText()
	{
		// With no primary clip there is nothing to read, so null is returned.
		if (!clipboardManager.hasPrimaryClip())
		{
			return null;
		}
		ClipData clipData = clipboardManager.getPrimaryClip();
		ClipData.Item item = clipData.getItemAt(0);

		for (int i = 0; i < clipData.getItemCount(); i++) {
			clipData.getItemAt(i);
		}
		// Only the first item's text is returned; it is null when that item holds no text, for
		// example a URI-only clip.
		CharSequence text = item.getText();
		return text != null?text.toString():null;
	}

	/**
	 * Uses the same two-flag gate as copyText; the clipboard is read only when a callback exists,
	 * and the callback may receive null.
	 */
	public void readClipboardText(Context context,ResultCallback callback) {
		boolean first_notif = (boolean) SPUtils.get("first_request_clipboard", true);
		//是否需要显示请求权限界面弹窗
		if(first_notif)
		{
			SPUtils.put("first_request_clipboard", false);
			Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new PermissionCallback() {
				@Override
				public void onConfirm() {
					SPUtils.put("refuse_clipboard", false);
					if(callback!=null)
					{
						String text = getClipboardText();
						callback.onSuccess(text);
					}
				}
			});
		}
		//未展示拒绝后再次展示提示
		else if((boolean)SPUtils.get("refuse_clipboard", false))
		{
			Utils.showRequestPermission(BaseApplication.getInstance(), "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new PermissionCallback() {
				@Override
				public void onConfirm() {
					SPUtils.put("refuse_clipboard", false);
					if(callback!=null)
					{
						String text = getClipboardText();
						callback.onSuccess(text);
					}
				}
			});
		}
		else if(callback!=null)
		{
			// Already permitted, so the text is read and delivered synchronously on the caller's
			// thread.
			String text = getClipboardText();
			callback.onSuccess(text);
		}
	}
}
