/*
 * Base for the app's screens: onCreate sets the layout, wires the optional back button, locks
 * portrait unless overridden, then calls initViews. It also pins the font scale to 1.0 and adapts
 * density to a 414 dp design width. Touches outside a focused EditText hide the keyboard. The ad
 * objects owned by the screen are released on destroy. Progress and loading dialogs are created
 * lazily and shown or dismissed on the UI thread, so callers may use any thread.
 */
package com.galtatec.fantasycam.aiui.activity;

import android.content.Context;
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
import androidx.fragment.app.Fragment;

import com.ixvavik.ad.gromore.manager.AdLifecycleRegistry;
import com.ixvavik.ad.gromore.manager.AdStrategyManager;
import com.ixvavik.ad.gromore.manager.InterstitialAdManager;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvero.common.MySdk;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.action.KeyboardHelper;
import com.galtatec.fantasycam.action.LoadingAction;
import com.galtatec.fantasycam.aiui.dialog.LoadingDialog;
import com.galtatec.fantasycam.aiui.dialog.LoadingDialog4;
import com.galtatec.fantasycam.manager.ChargeManager;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseActivity extends AppCompatActivity implements ChatApiAction, LoadingAction, KeyboardHelper {
    /**
     * Created on the first showProgress call and reused afterwards.
     */
    protected LoadingDialog4 progressDialog;
    private LoadingDialog loadingDialog;
    protected String title = "";

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Passed to setContentView in onCreate before any view lookup.
     */
    protected abstract int getLayoutId();

    /**
     * Runs at the end of onCreate, after the content view, back button and orientation are set.
     */
    protected abstract void initViews();

    private void init() {
        initViews();
    }

    /**
     * 检查并显示插屏广告（如果需要）
     */
    protected void showInterstitialAd(String adLocation,Fragment fragment){
        // VIP status is passed so the strategy manager can decide whether to show the ad; every
        // listener callback is left empty.
        AdStrategyManager.get(this).checkAndShowInterAD(this, adLocation,ChargeManager.getInstance().hasVipStatus(), new InterstitialAdManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String message) {
                // 广告加载错误处理
            }

            @Override
            public void onFullScreenVideoAdLoad() {
                // 广告加载完成
            }

            @Override
            public void onFullScreenVideoCached() {
                // 广告缓存完成
            }

            @Override
            public void onAdShow() {
                // 广告显示回调
            }

            @Override
            public void onVideoComplete() {
                // 视频播放完成
            }

            @Override
            public void onSkippedVideo() {
                // 跳过视频回调
            }

            @Override
            public void onClose() {
                // 广告关闭回调
            }

            @Override
            public void onClick() {
                // 广告点击回调
            }
        });
    }

    protected void initBackButton(){
        View backButton = findViewById(R.id.m_back_iv);
        // Layouts without an m_back_iv view simply get no back handler.
        if(backButton!=null) backButton.setOnClickListener(this::onBackClicked);
    }

    /**
     * Subclasses return false to allow rotation; otherwise onCreate locks the screen to portrait.
     */
    protected boolean isPortraitOnly(){
        return true;
    }

    protected void setTitleText(String str) {
        // The title is stored even when the layout has no m_title_tv view.
        title = str;
        TextView titleTV = findViewById(R.id.m_title_tv);
        if(titleTV!=null) titleTV.setText(str);
    }

    protected void setupTitleBar(final View titleBar) {
        setupImmersiveBar(titleBar,false);
    }

    protected void setupTitleBarImmersive(final View titleBar){
        setupImmersiveBarWithTitle(titleBar, false);
    }

    protected void setupImmersiveBarWithTitle(final View titleBar, boolean statusDarkFont){
        // Same as setupImmersiveBar, except the title bar is passed to titleBar instead of titleBarMarginTop.
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(statusDarkFont)
                .navigationBarDarkIcon(statusDarkFont)
                .init();
    }

    protected void setupImmersiveBar(final View titleBar,boolean statusDarkFont){
        // titleBarMarginTop pushes the given view below the status bar, and the same dark flag
        // also sets the navigation bar icon colour.
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(statusDarkFont)
                .navigationBarDarkIcon(statusDarkFont)
                .init();
    }

    protected void setupDefaultImmersiveBar(){
        setupImmersiveBar(null,false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initBackButton and init, since both look up views in this layout.
        setContentView(getLayoutId());
        initBackButton();
        if(isPortraitOnly()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad objects registered with this activity as their owner.
        AdLifecycleRegistry.destroyByOwner(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, which also keeps the keyboard hidden when the screen
        // returns.
        setAdjustResize(this);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // A restored activity with no SDK user, or any exception while checking, restarts the
            // app rather than continuing with missing state.
            if (MySdk.getInstance().getUser() == null) {
                BaseApplication.getInstance().restartApp();
            }
        } catch (Exception e) {
            BaseApplication.getInstance().restartApp();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Checked only on ACTION_DOWN, so the keyboard hides once at the start of a touch; the
        // event is still dispatched normally below.
        if (ev.getAction()== MotionEvent.ACTION_DOWN) {
            //（1）获取获得焦点的view
            View v = getCurrentFocus();
            //（2）判断是否为EditText
            //（3）判断触点是否在EditText内
            if (isTouchOutsideEditText(v, ev)) {//（4）隐藏键盘
                hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showProgress(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    // The message is used only when the dialog is first built; later calls reuse
                    // it with the original text.
                    progressDialog = new LoadingDialog4(BaseActivity.this, message, new LoadingDialog4.LoadingListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
                }
                progressDialog.showDialog();
            }
        });
    }

    /**
     * 隐藏进度
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }
        // Also closes the loading dialog, so one call clears both indicators.
        dismissLoading();
    }

    public void showLoading(String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    // As with the progress dialog, the title is fixed on first creation.
                    loadingDialog = new LoadingDialog(BaseActivity.this, title);
                    // Touches outside the dialog do not cancel it.
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                loadingDialog.showDialog();
            }
        });


    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Configuration overrideConfiguration = new Configuration(newBase.getResources()
                .getConfiguration());
        // Forcing fontScale to 1.0 stops the system font-size setting from enlarging text in this
        // activity.
        overrideConfiguration.fontScale = 1.0f;
        Context context = newBase.createConfigurationContext(overrideConfiguration);
        super.attachBaseContext(context);
    }

    @Override
    public Resources getResources() {
        // Density is converted only on the main thread, against a 414 dp design width
        // (isBaseOnWidth = true), before resources are returned.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            AutoSizeCompat.autoConvertDensity(super.getResources(),
                    414.0f, true);
        }
        return super.getResources();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a switch to landscape, the density is re-adapted so layouts keep using the 414 dp
        // width baseline.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensity(this, 414.0f, true);
        }
    }

}
