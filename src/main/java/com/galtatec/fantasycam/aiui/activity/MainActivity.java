/*
 * Hosts the app's four-page bottom-tab screen and its camera entry point. initViews binds the tab
 * views, registers with RxBus, builds the pager from four fragments and clears the daily coupon
 * flags. It then runs initAppData, which fetches remote config, creates directories, refreshes VIP
 * data, may ask for gender and loads the ad strategy. Tab taps, page swipes, new intents and
 * "HOME_INDEX" bus events all lead to selectTab, which swaps icon and label visibility and
 * requests that tab's interstitial. The camera button passes login and permission checks before a
 * capture intent, and the output file's path survives recreation through the saved-state bundle
 * before it is forwarded to MagicPhotoActivity. Restarting after being stopped schedules a
 * separate main-page interstitial, and onDestroy unregisters from the bus and cancels pending ad
 * work.
 */
package com.galtatec.fantasycam.aiui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvavik.ad.gromore.manager.AdLifecycleRegistry;
import com.ixvavik.ad.gromore.manager.AdStrategyManager;
import com.ixvavik.ad.gromore.manager.InterstitialAdManager;
import com.ixvavik.ad.gromore.manager.TTAdManagerHolder;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galtatec.baseutils.utils.DateTimeUtils;
import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.fantasycam.AppConstants;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.adapter.PagerAdapter;
import com.galtatec.fantasycam.aiui.dialog.UserSetDialogs;
import com.galtatec.fantasycam.aiui.fragment.IndexFragment;
import com.galtatec.fantasycam.aiui.fragment.MineFragment;
import com.galtatec.fantasycam.aiui.fragment.PhotoFragment;
import com.galtatec.fantasycam.aiui.fragment.VideoFragment;
import com.galtatec.fantasycam.manager.AppUpdateManager;
import com.galtatec.fantasycam.manager.AuthManager;
import com.galtatec.fantasycam.manager.ChargeManager;
import com.galtatec.fantasycam.manager.GrayControlManager;
import com.galtatec.fantasycam.manager.ReportHelper;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.manager.VipManager;
import com.galtatec.fantasycam.network.RightsApi;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.PermissionUtils;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    ViewPager viewPager;
    /**
     * Request code that onActivityResult matches to recognise the capture started by openCamera.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1001;

    ImageView homeIcon, loverIcon, loveGuidanceIcon, mineIcon;
    TextView homeText, loverText, loveGuidanceText, mineTabText;
    RelativeLayout cameraLayout;
    View homeLayout;

    AppUpdateManager popupHelper;

    /**
     * Pending main-page interstitial from scheduleInterstitialAd, held so that a later schedule or
     * onDestroy can cancel it.
     */
    private AdStrategyManager.DelayedShowHandle delayedShowHandle;
    IndexFragment indexFragment;
    PagerAdapter pagerAdapter;
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Page shown first by initViews; afterwards it mirrors the last tab that selectTab applied.
     */
    int currentTabIndex = 0;
    private Uri photoUri;
    /**
     * Camera output file, kept as a field and in the saved-state bundle because onActivityResult
     * needs its path after the camera returns.
     */
    private File photoFile;
    WindowManager.LayoutParams layoutParams;

    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0;
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        viewPager = findViewById(R.id.viewpager);
        homeIcon = findViewById(R.id.m_home_iv);
        homeText = findViewById(R.id.m_home_tv);
        loverIcon = findViewById(R.id.m_lover_iv);
        loverText = findViewById(R.id.m_lover_tv);
        loveGuidanceIcon = findViewById(R.id.m_love_guidance_iv);
        loveGuidanceText = findViewById(R.id.m_love_guidance_tv);
        mineIcon = findViewById(R.id.m_mine_iv);
        mineTabText = findViewById(R.id.m_mine_tv);
        cameraLayout = findViewById(R.id.ll_camera);

        // Paired with the unregister in onDestroy; until then onRefresh receives events tagged
        // "refresh".
        RxBus.get().register(this);

        indexFragment = new IndexFragment();
        // List order defines the tab indices that selectTab and tabAdPlacements rely on: 0 index,
        // 1 photo, 2 video, 3 mine.
        fragments.add(indexFragment);
        fragments.add(new PhotoFragment());
        fragments.add(new VideoFragment());
        fragments.add(new MineFragment());

        // Set up adapter
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four fragments alive while switching tabs,
        // instead of recreating distant ones.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(currentTabIndex);
        // Swipes reach selectTab through onPageSelected, so swipes and taps share one update path.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 每天首次打开时重置优惠券标记
        String sTodayFirst = CommonSetting.instance().getIsTodayFirst();
        String sNewCurDate = DateTimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
        // The date is built from the current time in seconds, formatted as yyyy-MM-dd. When it
        // differs from the stored date, as on the first launch of a day or the first launch ever,
        // the coupon flags are cleared and today is stored, so the reset runs once per day.
        if (!sNewCurDate.equals(sTodayFirst)) {
            SPUtils.put("ShowCoupou", false);
            SPUtils.put("vip_coupon", "");
            CommonSetting.instance().setIsTodayFirst(sNewCurDate);
        }
        initAppData();
        setupClickListeners();
        AuthManager.loadFreeTrialData();

    }

    /**
     * Runs at startup and again on the "init_sdcard" event, so every step here must tolerate
     * repeats: directories are recreated, config is refetched, VIP data is refreshed, the gender
     * dialog may reappear and the ad config reloads.
     */
    private void initAppData() {
        Utils.createCacheDirectory();

        GrayControlManager.getInstance().fetchConfig(new GrayControlManager.FinishCallback() {
            @Override
            public void finish() {

                // The update check runs only when the config's version code, parsed as an integer,
                // exceeds 10005. For example, "10006" triggers checkUpdate(1), while "10005" does
                // nothing.
                if (Integer.valueOf(GrayControlManager.getInstance().getNewVersionCode()) > 10005) {
                    AppUpdateManager appUpdateManager = new AppUpdateManager(MainActivity.this);
                    appUpdateManager.checkUpdate(1);
                }
            }
        });

        // Shared directories are created only when the MANAGE_EXTERNAL_STORAGE check passes; the
        // cache directory above is created regardless.
        if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            Utils.createDirectory();

        }
        UserProfile.getInstance();
        VipManager.getInstance(this).update("", null);
        String sGender =  SPUtils.getGender();
        // The gender dialog opens only while no gender is stored.
        if(StringUtil.isEmpty(sGender)){
            showGenderDialog();
        }
        loadAdConfig();

    }

    public void setupClickListeners() {
        findViewById(R.id.m_home_ll).setOnClickListener(v -> onHomeClick(v));
        findViewById(R.id.m_lover_ll).setOnClickListener(v -> onLoverClick(v));
        findViewById(R.id.m_love_guidance_ll).setOnClickListener(v -> onLoveGuidanceClick(v));
        findViewById(R.id.m_mine_ll).setOnClickListener(v -> onMineClick(v));
        cameraLayout.setOnClickListener(v -> onCameraClick(v));
    }

    private void onHomeClick(View v) {
        selectTab(0);
    }

    private void onLoverClick(View v) {
        selectTab(1);
    }

    private void onLoveGuidanceClick(View v) {
        selectTab(2);
    }

    private void onMineClick(View v) {
        selectTab(3);
    }

    private void onCameraClick(View v) {
        // Login gate: when checkLogin returns false, the tap ends here.
        if (!AuthManager.getInstance().checkLogin(this)) {
            return;
        }
        requestCameraPermission();
    }


    // Tab AD placements, index must match tab index: 0=Home, 1=Photo, 2=Video, 3=Mine
    String[] tabAdPlacements = {
        "Interstitial_Android_Home",
        "Interstitial_Android_Photo",
        "Interstitial_Android_Video",
        "Interstitial_Android_Mine"
    };

    /**
     * Takes two passes when the pager is on another page. For example, on tab 0 a tap on Mine
     * calls selectTab(3). setCurrentItem(3, false) then fires onPageSelected(3), which calls
     * selectTab(3) again. The indices now match, so it records 3, updates the bar and requests
     * "Interstitial_Android_Mine". index must be 0 to 3 because it indexes both tabAdPlacements
     * and fragments. Tapping the already selected tab goes straight to the update and requests its
     * ad again.
     */
    public void selectTab(int index) {
        if (viewPager.getCurrentItem() != index) {
            // onPageSelected re-enters selectTab with the pager already on this page.
            viewPager.setCurrentItem(index, false);
            return;
        }
        currentTabIndex = index;
        // The selected tab shows its icon and hides its label; every other tab shows its label and
        // hides its icon.
        homeText.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        homeIcon.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        loverText.setVisibility(index == 1 ? View.GONE : View.VISIBLE);
        loverIcon.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        loveGuidanceText.setVisibility(index == 2 ? View.GONE : View.VISIBLE);
        loveGuidanceIcon.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        mineTabText.setVisibility(index == 3 ? View.GONE : View.VISIBLE);
        mineIcon.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        showInterstitialAd(tabAdPlacements[index], fragments.get(index));
        viewPager.setCurrentItem(index, false);
    }

    public void requestCameraPermission() {
        ArrayList<String> messageList = new ArrayList<>();

        boolean bCameraPermission = PermissionUtils.checkPermission(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if (bCameraPermission == false) {

            // Messages are added in the same order as the permissions below, so message i explains
            // permission i for Utils.goPermission.
            messageList.add("该功能需要开启相机权限，用于拍照或选择相册中的照片来制作图片!");
            messageList.add("该功能需要开启存储权限，用于保存您的图片作品!");

            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.CAMERA);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            Utils.goPermission(this, messageList, permissionList);

            // Returns without opening the camera. Apart from the granted path below, openCamera is
            // reached only through onRequestPermissionsResult with request code 202.
            return;
        }
        openCamera();
    }

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When the file cannot be created, createImageFile returns null and no intent is launched,
        // with no message to the user.
        photoFile = createImageFile();
        if (photoFile != null) {
            // The camera writes the full-size picture to this URI, which is passed as
            // EXTRA_OUTPUT. getUriForFile needs a FileProvider authority registered for the app
            // and a file inside one of its configured paths.
            photoUri = FileProvider.getUriForFile(this, "com.galtatec.fantasycam.fileprovider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    private File createImageFile() {
        String imageFileName = "IMG_" + System.currentTimeMillis();
        File storageDir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            // createTempFile inserts random characters between the prefix and ".jpg", so names
            // stay unique within one millisecond. A null directory makes it fall back to the
            // default temp directory, and an IOException leaves the result null.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 202) {
            // Only the first grant result is checked; a denial or an empty result shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "需要相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, MagicPhotoActivity.class);
            // photoFile was set by openCamera or restored in onRestoreInstanceState.
            intent.putExtra("photoPath", photoFile.getAbsolutePath());
            startActivity(intent);

        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            // Stored under "photoPath" so that a recreated activity can still hand the captured
            // file's path to MagicPhotoActivity.
            outState.putString("photoPath", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedPath = savedInstanceState.getString("photoPath");
        if (savedPath != null) {
            photoFile = new File(savedPath);
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // 检查是否为第一次按下返回键，或者距离上次按下超过2秒
        if (lastBackPressTime == 0 || (currentTime - lastBackPressTime) > 2000) {
            lastBackPressTime = currentTime;
            ToastUtils.showToast(this, "再按一次退出程序");
        } else {
            // 连续按两次且在2秒内，退出程序
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        handler.removeCallbacksAndMessages(null);
        // Cancel pending delayed ad show and release ad resources
        if (delayedShowHandle != null) {
            delayedShowHandle.cancel();
            delayedShowHandle = null;
        }
        AdLifecycleRegistry.destroyAll();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "index" extra defaults to 0, the home tab; selectTab then moves the pager and
        // applies the tab.
        currentTabIndex = intent.getIntExtra("index", 0);
        selectTab(currentTabIndex);
        viewPager.setCurrentItem(currentTabIndex, false);
    }

    private void loadAdConfig() {
        // fetchFunctionRights below starts right after this request without waiting for its
        // callback, so the two requests run independently.
        RightsApi mRightsApi = new RightsApi(MainActivity.this);
        mRightsApi.fetchAdStrategy(new RightsApi.RightsCallback() {
            @Override
            public void onSuccess2(String result) {
                // Only init SDK when a response arrived and ad is enabled
                if (result != null && !result.isEmpty()) {
                    // refreshStrategy runs before isAdEnabled and getGroMoreAppId are read; the SDK
                    // is initialised and started before ads are preloaded.
                    AdStrategyManager adStrategyManager = AdStrategyManager.get(MainActivity.this);
                    adStrategyManager.refreshStrategy();
                    if (adStrategyManager.isAdEnabled()) {
                        String appId = adStrategyManager.getGroMoreAppId();
                        TTAdManagerHolder.init(MainActivity.this, appId);
                        TTAdManagerHolder.start(MainActivity.this);
                        AdStrategyManager.get(MainActivity.this).preloadAds(MainActivity.this);
                    }
                }
            }

            @Override
            public void onFail(String reason) {
                // Failure is only logged; the ad SDK stays uninitialised and no ads are preloaded.
                com.socks.library.KLog.d(reason);
            }
        });
        mRightsApi.fetchFunctionRights();
    }

    @Subscribe(tags = {
            @Tag("refresh")
            }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(CouponEvent couponEvent) {
        String type = couponEvent.type;
        // Event types are compared as strings and unknown types are ignored. type must not be
        // null, because equals is called on it.
        if (type.equals("init_sdcard")) {
            initAppData();
        } else if (type.equals("login")) {
            // Registration is reported only while the profile's pendingFlag is set; both report
            // branches fill the app channel first if it is still empty.
            if (UserProfile.getInstance().pendingFlag) {
                if (StringUtil.isEmpty(AppConstants.appChannel)) {
                    AppConstants.appChannel = Utils.getAppChannel();
                }
                ReportHelper.getInstance().reportRegister(this);
            }
        } else if (type.equals("pay_vip_success")) {
            if (StringUtil.isEmpty(AppConstants.appChannel)) {
                AppConstants.appChannel = Utils.getAppChannel();
            }
            ReportHelper.getInstance().reportPayment(this, null);
        } else if (type.equals("HOME_INDEX")) {
            // status is used directly as the tab index, so it must be 0 to 3.
            selectTab(couponEvent.status);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent can track page sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        // onRestart runs only when the activity returns after being stopped, never on first
        // launch, so the main interstitial is scheduled only on returns.
        super.onRestart();
        // Schedule main page interstitial
        scheduleInterstitialAd();
    }

    private void scheduleInterstitialAd() {
        AdStrategyManager adManager = AdStrategyManager.get(this);
        // VIP status goes to tryScheduleInterstitial along with the show callback, and the
        // returned handle is kept for cancelling.
        boolean isVip = ChargeManager.getInstance().hasVipStatus();
        // Cancel any pending show task first
        if (delayedShowHandle != null) {
            delayedShowHandle.cancel();
            delayedShowHandle = null;
        }
        delayedShowHandle = adManager.tryScheduleInterstitial("Interstitial_Android_Main2", isVip, () -> {
            showMainInterstitialAd(adManager);
        });
    }

    private void showMainInterstitialAd(AdStrategyManager adManager) {
        String adUnitId = adManager.getInterstitialAdId("Interstitial_Android_Main2");
        if (adUnitId == null || adUnitId.length() == 0) {
            return; // No ad ID, skip display
        }
        InterstitialAdManager interstitialAdManager = new InterstitialAdManager();
        interstitialAdManager.setInterstitialAdListener(new InterstitialAdManager.InterstitialAdListener() {
            @Override
            public void onAdShow() {
                // Mark interstitial as shown
                adManager.onInterstitialShown("Interstitial_Android_Main2");
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onFullScreenVideoAdLoad() {

            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // The same placement name is used for the ID lookup, the shown record and this load call.
        interstitialAdManager.loadAndShowAd(this, adUnitId, "Interstitial_Android_Main2");
    }

    private void showGenderDialog() {
        new UserSetDialogs.UserSetDialog(this).showDialog();
    }
}
