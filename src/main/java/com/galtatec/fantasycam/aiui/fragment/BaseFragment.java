/*
 * Gives fragments status-bar setup through ImmersionBar and a single loading dialog. The dialog
 * can be shown or dismissed from any thread by posting to the host activity's UI thread. onDestroy
 * dismisses the dialog and sets a flag that stops later dismissLoading calls from posting.
 */
package com.galtatec.fantasycam.aiui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.action.ContextProvider;
import com.galtatec.fantasycam.action.LoadingAction;
import com.galtatec.fantasycam.aiui.dialog.LoadingDialog4;

public class BaseFragment extends Fragment implements ChatApiAction, ContextProvider, LoadingAction {

    protected LoadingDialog4 loadingDialog;
    boolean isDestroyed;

    /**
     * titleBar pads topView for the status bar, while setupImmersionBarTitle below uses
     * titleBarMarginTop to offset it by margin instead. darkTheme turns both the status bar text
     * and the navigation icons dark.
     */
    protected void setupImmersionBar(View topView, boolean darkTheme, boolean fitKeyboard) {
        ImmersionBar.with(this)
                .titleBar(topView)
                .statusBarDarkFont(darkTheme)
                .navigationBarDarkIcon(darkTheme)
                .keyboardEnable(fitKeyboard)
                .keyboardMode(16).init();
    }

    protected void setupImmersionBar(View topView, boolean darkTheme) {
        setupImmersionBar(topView, darkTheme, true);
    }

    /**
     * 设置状态栏
     */
    protected void setupImmersionBarTitle(View topView, boolean darkTheme) {
        ImmersionBar.with(this)
                .titleBarMarginTop(topView)
                .statusBarDarkFont(darkTheme)
                .navigationBarDarkIcon(darkTheme)
                .keyboardEnable(true)
                .keyboardMode(16).init();
    }

    /**
     * 设置状态栏(暗色)
     */
    protected void setupDarkTitleBar(View topView) {
        setupImmersionBar(topView, true);
    }

    protected void setupDarkTitleBarKeyboard(View topView) {
        setupImmersionBarTitle(topView, true);
    }

    /**
     * Returns silently when the fragment is detached. The dialog is built once, so text is used
     * only on the first call, and later calls show the same dialog with its first text. Its cancel
     * and finish callbacks do nothing.
     */
    public void showLoading(final String text) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog4(activity, text, new LoadingDialog4.LoadingListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
                loadingDialog.showDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        isDestroyed = true;
    }

    /**
     * Skipped once onDestroy has run, since the dialog was already dismissed there.
     */
    public void dismissLoading() {
        if (loadingDialog != null && !isDestroyed) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        }
    }

}
