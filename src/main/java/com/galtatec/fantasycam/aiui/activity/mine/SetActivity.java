/*
 * Settings screen with rows for reset, clear cache, account cancellation, user agreement, privacy
 * policy and logout. On every resume it shows or hides the account rows by login state. Clear
 * cache and reset each open a confirmation handled by ClearCacheConfirmListener or
 * ClearCacheItemListener, and reset calls back into logout. logout revokes WeChat authorization,
 * clears UserProfile, broadcasts a userinfo refresh, fetches the ad strategy again and closes the
 * screen. initViews must run before bindClickListeners and onResume, because both use the views it
 * looks up.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavik.ad.gromore.manager.AdStrategyManager;
import com.ixvavik.ad.gromore.manager.TTAdManagerHolder;
import com.ixvavik.module.gravity.helper.GravityEngineHelper;
import com.galtatec.baseutils.widget.GradientView;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.aiui.dialog.DialogHelper;
import com.galtatec.fantasycam.manager.GrayControlManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.RightsApi;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.Utils;
import com.socks.library.KLog;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SetActivity extends BaseActivity {

    /**
     * Fixed app-private data directories that ClearCacheItemListener empties during a reset.
     */
    public static final String DATABASES_PATH = "/data/data/com.galtatec.fantasycam/databases";
    public static final String SHARED_PREFS_PATH = "/data/data/com.galtatec.fantasycam/shared_prefs";
    public static final String CACHE_PATH = "/data/data/com.galtatec.fantasycam/cache";

    GradientView logoutButton;
    LinearLayout rootLayout, unregisterLayout, userAgreementLayout, privacyLayout;
    TextView titleView, versionText;
    ImageView newVersionIcon;

    private void onLogoutClick(View view) {
        logout();
        // The analytics logout event is sent after logout(), which has already called finish on
        // this screen.
        GravityEngineHelper.getSdk().trackLogoutEvent();
    }

    private void onUnregisterClick(View view) {
        UnregisterActivity.start(this);
    }

    private void onUserAgreementClick(View view) {
        HelpActivity.startWithTitle(SetActivity.this, "用户服务条款", Utils.getUserStatementUrl());
    }

    private void onClearCacheClick(View view) {
        String msg = "是否要清除缓存？";
        // The deletion happens in ClearCacheConfirmListener.onConfirm; cancel does nothing.
        DialogHelper.showMessage( SetActivity.this, "温馨提示", msg, "清除", "取消", new ClearCacheConfirmListener( SetActivity.this));
    }

    // 重新拉取广告策略，开启时初始化并预加载广告
    private void fetchAdConfig() {
        new RightsApi(this).fetchAdStrategy(new RightsApi.RightsCallback() {
            @Override
            public void onSuccess2(String resp) {
                // A null or empty response leaves the ad setup unchanged. refreshStrategy takes no
                // argument, so resp is only checked for content.
                if (resp != null && !resp.isEmpty()) {
                    AdStrategyManager strategyManager = AdStrategyManager.get(SetActivity.this);
                    strategyManager.refreshStrategy();
                    // When ads are enabled, the SDK is initialized with the strategy's app id and
                    // started, and only then are ads preloaded.
                    if (strategyManager.isAdEnabled()) {
                        String appId = strategyManager.getGroMoreAppId();
                        TTAdManagerHolder.init(SetActivity.this, appId);
                        TTAdManagerHolder.start(SetActivity.this);
                        AdStrategyManager.get(SetActivity.this).preloadAds(SetActivity.this);
                    }
                }
            }

            @Override
            public void onFail(String paramString) {
                // Failures are only logged; the previous ad state stays in place.
                KLog.d(paramString);
            }
        });
    }

    private void onPrivacyClick(View view) {
        HelpActivity.startWithTitle(SetActivity.this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
    }

    private void onResetClick(View view) {
        // ClearCacheItemListener receives the chosen index and resets only for index 1.
        Utils.showTip(SetActivity.this, "您是否要对应用进行重置？", "取消", "重置", new ClearCacheItemListener(this));
    }

    public void bindClickListeners() {
        // The reset and clear rows are looked up here rather than stored in fields, since only
        // their clicks are needed.
        findViewById(R.id.m_reset_ll).setOnClickListener(item -> onResetClick(item));
        findViewById(R.id.m_clear_ll).setOnClickListener(item -> onClearCacheClick(item));
        unregisterLayout.setOnClickListener(item -> onUnregisterClick(item));
        logoutButton.setOnClickListener(item -> onLogoutClick(item));
        userAgreementLayout.setOnClickListener(item -> onUserAgreementClick(item));
        privacyLayout.setOnClickListener(item -> onPrivacyClick(item));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister( this );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume so the rows update after returning from a login or cancellation
        // screen.
        if (UserProfile.getInstance().isLoggedIn()) {
            unregisterLayout.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            unregisterLayout.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initViews() {
        this.rootLayout = this.findViewById(R.id.m_root_ll);
        this.titleView = this.findViewById(R.id.m_title_tv);
        this.logoutButton = this.findViewById(R.id.m_out_login_tv);
        this.unregisterLayout = this.findViewById(R.id.m_unregister_ll);
        this.privacyLayout = this.findViewById(R.id.m_yinsi_ll);
        this.userAgreementLayout = this.findViewById(R.id.m_xieyi_ll);
        this.versionText = this.findViewById(R.id.tv_version);
        this.newVersionIcon = this.findViewById(R.id.iv_newversion);

        titleView.setText("设置");
        // The displayed version text is fixed and independent of the numeric check below.
        versionText.setText("1.0.5");

        setupTitleBar(rootLayout);
        bindClickListeners();

        // The new-version code must be a decimal string. For example, "10006" is greater than
        // 10005 and shows the badge, while "10005" hides it. A non-numeric value makes
        // Integer.valueOf throw.
        int newVersion = Integer.valueOf(GrayControlManager.getInstance().getNewVersionCode());
        if (newVersion > 10005) {
            newVersionIcon.setVisibility(View.VISIBLE);
        } else {
            newVersionIcon.setVisibility(View.GONE);
        }
    }

    public void logout() {
        // 解除微信授权
        UMShareAPI.get(this).deleteOauth(SetActivity.this, SHARE_MEDIA.WEIXIN, null);
        UserProfile.getInstance().logout(this);
        // Both logout and clear run, so the session and the stored profile are dropped.
        UserProfile.getInstance().clear();

        // The same event PreLoginActivity posts on exit, telling "refresh" subscribers that user
        // info changed.
        RxBus.get().post("refresh", new CouponEvent("userinfo") );

        fetchAdConfig();

        // finish comes last. ClearCacheItemListener relies on logout returning so it can then wipe
        // files and restart.
        finish();
    }

}
