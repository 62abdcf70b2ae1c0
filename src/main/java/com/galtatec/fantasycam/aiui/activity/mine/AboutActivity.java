/*
 * Builds the about screen: getLayoutId names the layout, then initViews binds the views, fills the
 * title and version text, shows or hides the publicity row and the new-version marker by channel
 * and version code, and finally wires every click handler. Most rows open another activity, or a
 * titled web page through HelpActivity. The version row either starts an update check or shows a
 * toast. The static helpers isAppInstalled and launchMarketDetail let gotoMarket and
 * openFallbackMarket pick an app-store details page by build channel. Logo taps are recorded in a
 * shared timestamp window, and quick taps reveal the channel.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.fantasycam.AppConstants;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.aiui.activity.personal.PersonalActivity;
import com.galtatec.fantasycam.manager.AppUpdateManager;
import com.galtatec.fantasycam.manager.GrayControlManager;
import com.galtatec.fantasycam.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivity {

    /**
     * These view references are null until initViews assigns them, so nothing may touch them
     * before that call.
     */
    LinearLayout rootLayout;
    TextView titleText;
    TextView versionNumText;
    TextView tvNewVersion;
    LinearLayout versionLayout;
    LinearLayout publicityLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.m_root_ll);
        titleText = (TextView) findViewById(R.id.m_title_tv);
        versionNumText = (TextView) findViewById(R.id.m_version_num_tv);
        tvNewVersion = (TextView) findViewById(R.id.tv_newversion);
        versionLayout = (LinearLayout) findViewById(R.id.m_version_ll);
        publicityLayout = (LinearLayout) findViewById(R.id.m_publicity_ll);
        titleText.setText("关于我们");
        setupTitleBar(rootLayout);
        versionNumText.setText("版本号：" + Utils.getVersionName());
        // The publicity row is visible for exactly one channel value and hidden for all others,
        // and its click handler only matters when it is visible.
        if (AppConstants.appChannel.equals("oppo")) {
            publicityLayout.setVisibility(View.VISIBLE);
        } else {
            publicityLayout.setVisibility(View.GONE);
        }
        // The same 10005 threshold is checked again in the version row's click handler, so both
        // places must change together, or the marker and the click behaviour will disagree.
        if(Integer.valueOf(GrayControlManager.getInstance().getNewVersionCode()) > 10005) {
            tvNewVersion.setVisibility(View.VISIBLE);
        }else {
            tvNewVersion.setVisibility(View.GONE);
        }
        // Listeners are attached last because they dereference publicityLayout and versionLayout,
        // and calling this before those assignments would throw NullPointerException.
        setClickListeners();
    }


    /**
     * 直接跳转应用市场的详情页
     */
    public static void launchMarketDetail(Context context, String packageId, String marketPackage) {
        try {
            // The market scheme with a details query asks any store that handles it to open this
            // package's page.
            Uri uri = Uri.parse("market://details?id=" + packageId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With an empty or null store package the system may choose among all handlers;
            // otherwise the intent goes to that one store.
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }
            // NEW_TASK lets a non-Activity context start the intent as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询手机内是否安装指定包名的应用
     *
     * @param packageName String
     * @return boolean
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Each call asks for the full installed-package list and scans it, so a long chain of
        // checks repeats this query every time.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        List<String> packageNames = new ArrayList<>();
        // A null list leaves packageNames empty, and the method then returns false.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * 按渠道前往应用商店详情页
     */
    private void gotoMarket() {
        // Each known channel maps to one preferred store package. If that store is missing,
        // openFallbackMarket tries its fixed list instead.
        if(AppConstants.appChannel.equals("baidu")){
            if (isAppInstalled(AboutActivity.this, "com.baidu.appsearch")) {
                launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.baidu.appsearch");
            } else {
                openFallbackMarket();
            }
        }else if(AppConstants.appChannel.equals("huawei")){
            if (isAppInstalled(AboutActivity.this, "com.huawei.appmarket")) {
                launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.huawei.appmarket");
            } else {
                openFallbackMarket();
            }
        }else if(AppConstants.appChannel.equals("oppo")){
            if (isAppInstalled(AboutActivity.this, "com.oppo.market")) {
                launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.oppo.market");
            } else {
                openFallbackMarket();
            }
        }else if(AppConstants.appChannel.equals("vivo")){
            if (isAppInstalled(AboutActivity.this, "com.bbk.appstore")) {
                launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.bbk.appstore");
            } else {
                openFallbackMarket();
            }
        }else if(AppConstants.appChannel.equals("xiaomi")){
            if (isAppInstalled(AboutActivity.this, "com.xiaomi.market")) {
                launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.xiaomi.market");
            } else {
                openFallbackMarket();
            }
        }else if(AppConstants.appChannel.equals("sanxing")){
            if (isAppInstalled(AboutActivity.this, "com.sec.android.app.samsungapps")) {
                launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.sec.android.app.samsungapps");
            } else {
                openFallbackMarket();
            }
        }else if(AppConstants.appChannel.equals("s360")){
            if (isAppInstalled(AboutActivity.this, "com.qihoo.appstore")) {
                launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.qihoo.appstore");
            } else {
                openFallbackMarket();
            }
        }else if(AppConstants.appChannel.equals("yingyongbao")){
            if (isAppInstalled(AboutActivity.this, "com.tencent.android.qqdownloader")) {
                launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.tencent.android.qqdownloader");
            } else {
                openFallbackMarket();
            }
        }else {
            // An unrecognised channel first tries four stores in order, and the fallback then
            // checks them again after its own earlier entries.
            if (isAppInstalled(this, "com.wandoujia.phoenix2")) {
                launchMarketDetail(this, "com.galtatec.fantasycam", "com.wandoujia.phoenix2");
            } else if (isAppInstalled(this, "com.taobao.appcenter")) {
                launchMarketDetail(this, "com.galtatec.fantasycam", "com.taobao.appcenter");
            } else if (isAppInstalled(this, "com.hiapk.marketpho")) {
                launchMarketDetail(this, "com.galtatec.fantasycam", "com.hiapk.marketpho");
            } else if (isAppInstalled(this, "cn.goapk.market")) {
                launchMarketDetail(this, "com.galtatec.fantasycam", "cn.goapk.market");
            } else{
                openFallbackMarket();
            }
        }
    }

    /**
     * Walks a fixed priority list and opens the first installed store. If none is installed,
     * nothing happens and no message is shown.
     */
    private void openFallbackMarket(){
        if (isAppInstalled(AboutActivity.this, "com.tencent.android.qqdownloader")) {
            launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.tencent.android.qqdownloader");
        } else if (isAppInstalled(AboutActivity.this, "com.huawei.appmarket")) {
            launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.huawei.appmarket");
        } else if (isAppInstalled(AboutActivity.this, "com.bbk.appstore")) {
            launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.bbk.appstore");
        } else if (isAppInstalled(AboutActivity.this, "com.oppo.market")) {
            launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.oppo.market");
        } else if (isAppInstalled(AboutActivity.this, "com.sec.android.app.samsungapps")) {
            launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.sec.android.app.samsungapps");
        } else if (isAppInstalled(AboutActivity.this, "com.xiaomi.market")) {
            launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.xiaomi.market");
        } else if (isAppInstalled(AboutActivity.this, "com.qihoo.appstore")) {
            launchMarketDetail(AboutActivity.this, "com.galtatec.fantasycam", "com.qihoo.appstore");
        } else if (isAppInstalled(this, "com.wandoujia.phoenix2")) {
            launchMarketDetail(this, "com.galtatec.fantasycam", "com.wandoujia.phoenix2");
        } else if (isAppInstalled(this, "com.taobao.appcenter")) {
            launchMarketDetail(this, "com.galtatec.fantasycam", "com.taobao.appcenter");
        } else if (isAppInstalled(this, "com.hiapk.marketpho")) {
            launchMarketDetail(this, "com.galtatec.fantasycam", "com.hiapk.marketpho");
        } else if (isAppInstalled(this, "cn.goapk.market")) {
            launchMarketDetail(this, "com.galtatec.fantasycam", "cn.goapk.market");
        } else if (isAppInstalled(this, "com.baidu.appsearch")) {
            launchMarketDetail(this, "com.galtatec.fantasycam", "com.baidu.appsearch");
        }
    }

    /**
     * 其他渠道彩蛋
     */
    final int requiredClicks = 3;
    /**
     * A sliding window holding the uptime of the last requiredClicks logo taps, oldest first, with
     * zeros before the window fills.
     */
    long[] clickTimes = new long[requiredClicks];

    private void onEasterEggClick(int requiredClicks, long maxClickInterval) {
        // Shifting left drops the oldest timestamp, so the window always holds the latest taps.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // With three taps at 5000, 5400 and 5800 ms, the window is [5000, 5400, 5800], and 5000 >=
        // 5800 - 1000 = 4800 triggers the toast. A first tap at 4700 would fail the check.
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - maxClickInterval)) {
            // Replacing the array with zeros means another full burst of taps is needed before the
            // toast shows again. The new length comes from the parameter, which shadows the field.
            clickTimes = new long[requiredClicks];
            Toast.makeText(this, Utils.getAppChannel(), Toast.LENGTH_SHORT).show();
        }
    }

    public void setClickListeners() {
        findViewById(R.id.logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three taps inside 1000 ms reveal the channel name.
                onEasterEggClick(requiredClicks, 1000);
            }
        });
        publicityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, PublicityActivity.class));
            }
        });
        findViewById(R.id.m_contact_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, ContactActivity.class));
            }
        });

        findViewById(R.id.m_personal_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, PersonalActivity.class));
            }
        });

        findViewById(R.id.m_eva_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, EvaActivity.class));
            }
        });

        findViewById(R.id.m_privacy_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page title joins the app name with a fixed suffix, and the URL comes from
                // Utils.
                HelpActivity.startWithTitle(AboutActivity.this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
            }
        });

        findViewById(R.id.m_user_statement_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpActivity.startWithTitle(AboutActivity.this, "用户服务条款", Utils.getUserStatementUrl());
            }
        });

        findViewById(R.id.m_share_sdk_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpActivity.startWithTitle(AboutActivity.this, "第三方SDK共享清单", "https://www.sample-app.example/app/default/privacy/shareinfo.html");
            }
        });

        findViewById(R.id.icp_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpActivity.startWithTitle(AboutActivity.this, "ICP备案", "https://beian.miit.gov.cn/#");
            }
        });

        versionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Above the threshold an AppUpdateManager is created for this activity and asked
                // to check; otherwise a toast says the app is current.
                if(Integer.valueOf(GrayControlManager.getInstance().getNewVersionCode()) > 10005) {
                    AppUpdateManager appUpdateManager = new AppUpdateManager(AboutActivity.this);
                    appUpdateManager.checkUpdate(0);
                }else {
                    showText("已是最新版");
                }
            }
        });
    }
}
