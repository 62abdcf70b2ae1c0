/*
 * Gives activities a base whose layout comes from the binding type argument. onCreate inflates and
 * sets that binding, makes the status bar transparent, locks portrait unless a subclass opts out,
 * then runs initViews followed by the back-button wiring. While alive the activity rescales
 * density to a 414 width on the main thread and hides the keyboard on outside touches. It also
 * shows two lazily built loading dialogs through runOnUiThread and re-initialises the SDK after
 * state restore. binding is usable only between onCreate and onDestroy.
 */
package com.galtatec.fantasycam.aiui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvero.common.MySdk;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.action.LoadingAction;
import com.galtatec.fantasycam.action.KeyboardHelper;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.aiui.dialog.LoadingDialog;
import com.galtatec.fantasycam.aiui.dialog.LoadingDialog4;
import com.galtatec.fantasycam.utils.Utils;
import com.socks.library.KLog;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;

/**
 * description：VB基类
 */

public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity implements ChatApiAction, LoadingAction, KeyboardHelper, LoadingDialog4.LoadingListener {
    public String pageTag;
    protected String title = "";// 页面标题
    protected VB binding; // 视图绑定对象
    /**
     * Built once, on the first showMessageDialog call; later calls reuse it, so a different
     * message passed then is not applied.
     */
    protected LoadingDialog4 messageDialog; // 加载dialog
    /**
     * Built once by showLoadingDialog with the first message, like messageDialog; later messages
     * are ignored.
     */
    private LoadingDialog loadingDialog; // 加载Dialog

    @Override
    public void onCancel() {

    }

    /**
     * Posting through runOnUiThread lets worker threads call this, and the dialog is created on
     * the UI thread.
     */
    public void showMessageDialog(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageDialog == null) {
                    messageDialog = new LoadingDialog4(BaseVBActivity.this, message, BaseVBActivity.this);
                }
                messageDialog.showDialog();
            }
        });
    }

    protected void initStatusBar() {
        applyImmersionBar(null, true, false);
    }

    @Override
    public void onFinished() {

    }

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 沿用系统配置，只保留传入的uiMode
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Every field is overwritten with the base context's current configuration except uiMode.
        // For example, an override with fontScale 1.3 and night uiMode ends with the system
        // fontScale and night uiMode. A null override goes to super unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按下时若点在输入框之外则隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked, so moves and lifts never hide the keyboard. v can be
            // whatever has focus, or null.
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v);
            }
        }
        // The event is dispatched even after hiding the keyboard, so the touched view still
        // receives it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Resources getResources() {
        // The 414 width is reapplied on every main-thread call. Calls from other threads return
        // resources without this adjustment.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 414, true);
        }
        return super.getResources();
    }

    /**
     * 初始化返回按钮
     */
    protected void initBackButton() {
        // 返回按钮
        View backButton = findViewById(R.id.m_back_iv);
        if (backButton != null) {
            // The click goes through onBackPressed, so subclass overrides of back handling, such
            // as the video player's, also run for this button.
            backButton.setOnClickListener(v -> onBackClicked(v));
        }
    }

    /**
     * 应用状态栏配置
     */
    protected void applyImmersionBar(View titleBarView, boolean statusBarDarkFont, boolean keyboardEnable) {
        ImmersionBar.with(this).titleBarMarginTop(titleBarView).statusBarDarkFont(statusBarDarkFont).navigationBarDarkIcon(statusBarDarkFont).keyboardEnable(keyboardEnable)
                .keyboardMode(16).init();
    }

    /**
     * 显示loading
     */
    public void showLoadingDialog(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(BaseVBActivity.this, message);
                    // Outside touches cannot dismiss it; this is set only when the dialog is first
                    // built.
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                loadingDialog.showDialog();
            }
        });
    }

    /**
     * 是否需要锁定竖屏（默认true）
     */
    protected boolean shouldLockPortrait() {
        // Subclasses return false to keep the rotation the manifest or system allows.
        return true;
    }

    /**
     * 设备横竖屏切换
     *
     * @param newConfig 新配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Uses the same 414 width as getResources, so landscape layouts are recalculated from
            // the new screen width.
            AutoSize.autoConvertDensity(this, 414, true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If inflation fails, the exception is only logged, binding stays null and no content view
        // is set. initViews still runs afterwards and must cope with that.
        try {
            // 创建视图绑定对象
            binding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }

        Utils.setStatusBarFullTransparent(this);  //透明状态栏
        // This replaces any earlier system UI visibility flags: dark status bar icons, with
        // content laid out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (shouldLockPortrait()) {
            // 锁定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Runs after setContentView, so findViewById in initViews and initBackButton can find
        // views in the inflated layout.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initViews();
        initBackButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; getBinding returns null from here on.
        binding = null;
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // initSdk runs when the config is null, or when the check itself throws. Either way it
            // runs once per restore.
            if (MySdk.getInstance().getConfig() == null) {
                BaseApplication.getInstance().initSdk();  //初始化sdk
            }
        } catch (Exception e) {
            BaseApplication.getInstance().initSdk();  //初始化sdk
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setAdjustResize comes from KeyboardHelper and is reapplied on every resume, not only the
        // first.
        setAdjustResize(this);
    }

    /**
     * 点击返回按钮回调
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * 应用深色状态栏配置
     */
    protected void applyDarkStatusBar(View titleBarView) {
        applyImmersionBar(titleBarView, true, false);
    }

    /**
     * 设置标题文本
     */
    protected void setTitleText(String text) {
        // The title field updates even when the layout has no m_title_tv view.
        this.title = text;
        TextView titleTextView = findViewById(R.id.m_title_tv);
        if (titleTextView != null) {
            titleTextView.setText(text);
        }
    }

    /**
     * 隐藏当前页面所有Dialog
     */
    public void hideAllDialogs() {
        // The null check happens on the calling thread; only dismiss is posted to the UI thread.
        if (messageDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageDialog.dismiss();
                }
            });
        }
        dismissLoadingDialog();
    }

    /**
     * 应用状态栏配置
     */
    protected void applyStatusBarWithTitle(View titleBarView, boolean statusBarDarkFont, boolean keyboardEnable) {
        // Uses titleBar on the view instead of the titleBarMarginTop that applyImmersionBar uses.
        ImmersionBar.with(this).titleBar(titleBarView).statusBarDarkFont(statusBarDarkFont).navigationBarDarkIcon(statusBarDarkFont).keyboardEnable(keyboardEnable)
                .keyboardMode(16).init();
    }

    /**
     * 应用浅色状态栏配置
     */
    protected void applyLightStatusBar(View titleBarView) {
        // Passes false for dark font, so status and navigation icons stay light.
        applyStatusBarWithTitle(titleBarView, false, false);
    }

    /**
     * 获取绑定器
     */
    public VB getBinding() {
        return binding;
    }

    /**
     * 关闭Dialog
     */
    public void dismissLoadingDialog() {
        // Does nothing until showLoadingDialog has built the dialog; the dialog is kept for reuse
        // after dismissal.
        if (loadingDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        }
    }
}
