/*
 * Shows the signed-in user's profile tab: name, ID, avatar, VIP state, ban label, a menu of
 * account pages and an optional banner ad. initViews wires the views and either fetches the user
 * from the server or draws the logged-out layout, and every fetch ends in updateUserView, which
 * rebuilds the header from UserProfile, CommonSetting and BanManager. Login, payment and refresh
 * events arrive on the RxBus "refresh" tag. They are turned into delayed Handler messages, so the
 * dialog and user reloads run on the handler's thread about a second later. The fragment registers
 * with RxBus in onCreate and unregisters in onDestroy, where pending messages, banner auto-refresh
 * and the ad are also torn down.
 */
package com.galtatec.fantasycam.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixvavik.ad.gromore.manager.AdStrategyManager;
import com.ixvavik.ad.gromore.manager.BannerAdManager;
import com.ixvavik.ad.gromore.manager.TTAdManagerHolder;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenvero.common.MySdk;
import com.galtatec.baseutils.glide.GlideLoader;
import com.galtatec.baseutils.utils.DateTimeUtils;
import com.galtatec.baseutils.widget.CircleImageView;
import com.galtatec.baseutils.widget.ListViewForScrollView;
import com.galtatec.fantasycam.AppConstants;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.aiui.activity.AIHistoryActivity;
import com.galtatec.fantasycam.aiui.activity.ColletionActivity;
import com.galtatec.fantasycam.aiui.activity.ScoreActivity;
import com.galtatec.fantasycam.aiui.activity.mine.AboutActivity;
import com.galtatec.fantasycam.aiui.activity.mine.BillsActivity;
import com.galtatec.fantasycam.aiui.activity.mine.ContactCustomerServiceActivity;
import com.galtatec.fantasycam.aiui.activity.mine.FeedBackActivity;
import com.galtatec.fantasycam.aiui.activity.mine.FeedBackTypeActivity;
import com.galtatec.fantasycam.aiui.activity.mine.SetActivity;
import com.galtatec.fantasycam.aiui.activity.mine.VipCenterActivity;
import com.galtatec.fantasycam.aiui.adapter.TypeAdapter;
import com.galtatec.fantasycam.aiui.dialog.LoadingDialog;
import com.galtatec.fantasycam.aiui.dialog.UserSetDialogs;
import com.galtatec.fantasycam.manager.ChargeManager;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.manager.BanManager;
import com.galtatec.fantasycam.manager.VipManager;
import com.galtatec.fantasycam.manager.bean.BanInfo;
import com.galtatec.fantasycam.network.InfoApi;
import com.galtatec.fantasycam.network.RightsApi;
import com.galtatec.fantasycam.network.UserService;
import com.galtatec.fantasycam.network.bean.BanBean;
import com.galtatec.fantasycam.network.bean.TextBean;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.CountdownTimerWrapper;
import com.galtatec.fantasycam.utils.GsonUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.snowplowanalytics.snowplow.Snowplow;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends Fragment implements ChatApiAction {

    private ImageView vipTagImage;
    /**
     * View fields filled once in initViews; every method below assumes onCreateView has already
     * run.
     */
    CircleImageView headImage;
    TextView nameText, userIdText, refreshVipText, banText;
    private TextView vipTimeText, vipPayText;
    SmartRefreshLayout refreshLayout;
    /**
     * Created on the first tap of the refresh-VIP button and reused afterwards, so repeated taps
     * restart the same timer object.
     */
    CountdownTimerWrapper refreshTimer;
    ListViewForScrollView typeListView;
    /**
     * Menu rows shown by typeAdapter; clicks look up the row by position here and then dispatch on
     * its id, not on the position.
     */
    List<TextBean> menuItems = new ArrayList<>();
    private RelativeLayout coinsLayout, worksLayout;
    private FrameLayout adContainer;
    private BannerAdManager bannerAdManager;
    TypeAdapter typeAdapter;
    private View rootView;
    private ImageView chargeImage;
    /**
     * Handle for the running banner auto-refresh; it is kept so that a reload or onDestroy can
     * stop it and at most one refresh loop runs.
     */
    private AdStrategyManager.AutoRefreshHandle bannerRefreshHandle;
    /**
     * Set true by the MSG_LOGINING message and reset to false whenever the loading dialog is
     * dismissed.
     */
    private boolean loginInProgress = false;
    /**
     * Codes for messageHandler, all posted from onRefresh with a delay.
     */
    private static final int MSG_SHOW_USER_INFO = 2;
    private static final int MSG_LOGINING = 4;
    private static final int MSG_REFRESH_USER = 5;
    private static final int MSG_HIDE_LOGINING = 6;
    LoadingDialog loadingDialog;
    /**
     * Opens the generation history only for a logged-in user, otherwise sends them to login; the
     * intent is the one shared by setClickListeners, so its class is set on every call.
     */
    private void openHistory(Intent intent, View view) {
        if (UserProfile.getInstance().isLoggedIn()) {
            intent.setClass(getActivity(), AIHistoryActivity.class);
            startActivity(intent);
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /**
     * Disables the button for the countdown and asks VipManager to reload VIP data straight away;
     * the countdown only limits how often this can be tapped.
     */
    private void refreshVip(View view) {
        refreshVipText.setClickable(false);
        if (refreshTimer == null) {
            refreshTimer = new CountdownTimerWrapper(10000, 1000);
        }
        // The "refresh_vip" key names this countdown in the wrapper. onCountdownEnd restores the
        // label and clickability that were removed above.
        refreshTimer.startTimer(new CountdownTimerWrapper.CountdownListener() {
            @Override
            public void onCountdownEnd() {

                refreshVipText.setText("刷新会员");
                refreshVipText.setClickable(true);
            }

            @Override
            public void onProgress(long millisUntilFinished) {

                // Integer division floors the seconds, so 8999 ms remaining shows "已刷新(8s)".
                refreshVipText.setText("已刷新(" + millisUntilFinished / 1000 + "s)");
            }
        }, "refresh_vip");
        VipManager.getInstance(requireActivity()).update("",null);
    }

    /**
     * Caches views, builds the menu and starts the first data load. It must run after rootView is
     * assigned, because setClickListeners looks up views through rootView and not through the
     * parameter.
     */
    private void initViews(View view) {
        headImage = view.findViewById(R.id.m_head_iv);
        nameText = view.findViewById(R.id.m_name_tv);
        userIdText = view.findViewById(R.id.m_userinfo_tv);
        typeListView = view.findViewById(R.id.m_type_lv);
        banText = view.findViewById(R.id.m_ban_iv);
        refreshVipText = view.findViewById(R.id.refresh_vip_tv);
        vipTagImage = view.findViewById(R.id.iv_vip_tag);
        chargeImage = view.findViewById(R.id.m_charge_iv);
        refreshLayout = view.findViewById(R.id.refresh_loading);
        vipTimeText = view.findViewById(R.id.m_vip_time_tv);
        vipPayText = view.findViewById(R.id.m_vip_pay_tv);
        adContainer = view.findViewById(R.id.fl_ad);
        coinsLayout = view.findViewById(R.id.rl_coins);
        worksLayout = view.findViewById(R.id.rl_works);
        // Items are built before the adapter receives the list, so the first layout already has
        // all rows.
        initMenuItems();
        typeAdapter = new TypeAdapter(getActivity());
        typeAdapter.setTypes(menuItems);
        typeListView.setAdapter(typeAdapter);
        // A logged-in user gets a server fetch (which ends in updateUserView) and a ban check; a
        // logged-out user is drawn at once with no network call.
        if (UserProfile.getInstance().isLoggedIn()) {
            fetchUserInfo();
            checkBan();
        } else {
            updateUserView();
        }
        setClickListeners();
        // Pull-down only refreshes the profile; load-more is turned off because the page has no
        // paged content.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A failed fetch still ends the refresh through fetchUserInfo's onFailed, so the
                // spinner never stays open.
                if (UserProfile.getInstance().isLoggedIn()) {
                    fetchUserInfo();
                } else {
                    updateUserView();
                }
            }
        });
        loadBannerAd();
    }

    /**
     * Same login gate as openHistory, leading to the VIP center.
     */
    private void openVipCenter(Intent intent, View view) {
        if (UserProfile.getInstance().isLoggedIn()) {
            intent.setClass(getActivity(), VipCenterActivity.class);
            startActivity(intent);
        } else {
            Utils.goLogin(getActivity());
        }

    }

    /**
     * The header only reacts for logged-out users, taking them to login; a tap by a logged-in user
     * does nothing.
     */
    private void onUserInfoClick(View view) {
        if (!UserProfile.getInstance().isLoggedIn()) {
            Utils.goLogin(getActivity());
        }
    }

    /**
     * Same login gate, leading to the score page.
     */
    private void openScore(Intent intent, View view) {
        if (UserProfile.getInstance().isLoggedIn()) {
            intent.setClass(getActivity(), ScoreActivity.class);
            startActivity(intent);
        } else {
            Utils.goLogin(requireActivity());
        }

    }

    /**
     * Reads the extra-info payload and, when the first user entry has status "0", clears the local
     * ban record for the current user so the ban label disappears on the next redraw.
     */
    private void checkBan() {
        InfoApi infoApi = new InfoApi();
        infoApi.loadExtraInfo(new RequestCallback() {
            @Override
            public void onSuccess(String info) {

                // The payload is parsed as BanBean and only the first entry of its users list is
                // checked.
                List<BanBean.UsersDTO> banBean = GsonUtils.jsonToBean(info, BanBean.class).getUsers();
                if ("0".equals(banBean.get(0).getStatus())) {
                    BanManager.getInstance().removeBan(UserProfile.userId);
                }
            }
        });
    }

    ;

    /**
     * Fetches the ad strategy. When a non-empty result arrives, the strategy is reloaded; if ads
     * are enabled, the ad SDK is initialised with the configured app id, started and told to
     * preload ads. Failures are only logged.
     */
    private void loadAdConfig() {
        RightsApi rightsApi = new RightsApi(getActivity());
        rightsApi.fetchAdStrategy(new RightsApi.RightsCallback() {

            @Override
            public void onSuccess2(String result) {
                if (result != null && !result.isEmpty()) {
                    AdStrategyManager adStrategy = AdStrategyManager.get(getActivity());
                    // The strategy is refreshed before isAdEnabled is read, so the switch reflects
                    // the result just fetched.
                    adStrategy.refreshStrategy();
                    if (adStrategy.isAdEnabled()) {
                        String appId = adStrategy.getGroMoreAppId();
                        TTAdManagerHolder.init(getActivity(), appId);
                        TTAdManagerHolder.start(getActivity());
                        AdStrategyManager.get(getActivity()).preloadAds(getActivity());
                    }
                }
            }

            @Override
            public void onFail(String error) {
                KLog.d(error);
            }
        });
    }

    ;

    /**
     * Redraws the whole header from the current profile state. It is the common end point of every
     * successful fetch, so it also closes the pull-to-refresh spinner and any loading dialog.
     */
    @SuppressLint("SetTextI18n")
    private void updateUserView() {
        refreshLayout.finishRefresh();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loginInProgress = false;
            loadingDialog = null;
        }
        // Copies user id, sid and device id into the MySdk app data and sets the tracker's app id
        // to that data as JSON. Any exception is only logged, so an analytics problem never stops
        // the header from being drawn.
        try {
            MySdk.getInstance().getAppData().setUserid(UserProfile.getInstance().userId);
            MySdk.getInstance().getAppData().setSid(UserProfile.getInstance().sid);
            // Falls back to a device id read from the device when the profile has none.
            if (StringUtil.isEmpty(UserProfile.getInstance().deviceId)) {
                String deviceId = Utils.getDeviceId(getActivity());
                MySdk.getInstance().getAppData().setDeviceid(deviceId);
            } else {
                MySdk.getInstance().getAppData().setDeviceid(UserProfile.getInstance().deviceId);
            }
            if (Snowplow.getTracker("appTracker") != null) {
                Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(MySdk.getInstance().getAppData()));
            } else {
                KLog.e("Snowplow.getDefaultTracker() is null");
            }
        } catch (Exception e) {
            KLog.d(e.getMessage());
        }
        if (UserProfile.getInstance().isLoggedIn()) {
            // Name priority: profile name unless empty or the literal text "null", then authName,
            // then telephone; if all are empty, the previous text of nameText stays.
            if (StringUtil.isNotEmpty(UserProfile.getInstance().name) && !UserProfile.getInstance().name.equals("null")) {
                nameText.setText(UserProfile.getInstance().name);
            } else {
                if (StringUtil.isNotEmpty(UserProfile.getInstance().authName)) {
                    nameText.setText(UserProfile.getInstance().authName);
                } else if (StringUtil.isNotEmpty(UserProfile.getInstance().telephone)) {
                    nameText.setText(UserProfile.getInstance().telephone);
                }
            }
            // 处理手机号码隐私显示
            String displayName = nameText.getText().toString();
            // Only an 11-digit mainland mobile number starting 13–19 is masked; for example
            // 13812345678 becomes 138****5678, while a 10-digit value or a plain name is left as
            // is.
            if (displayName != null && displayName.matches("^1[3-9]\\d{9}$")) {
                // 显示为 前三位****后四位 形式
                displayName = displayName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            nameText.setText(displayName);

            userIdText.setVisibility(View.VISIBLE);
            refreshVipText.setVisibility(View.VISIBLE);
            userIdText.setText(String.format("ID：%s", UserProfile.getInstance().userId));
            // The ban label is updated only when BanManager holds any records at all; otherwise
            // its visibility stays as it was. State "1" shows the label and also sets
            // AppConstants.debugEnabled to true; any other state, or no record for this user,
            // hides it and sets the flag false.
            if (BanManager.getInstance().hasBanRecords()) {
                BanInfo banInfo = BanManager.getInstance().getBanInfo(UserProfile.getInstance().userId);
                if (banInfo != null) {
                    if (banInfo.state.equals("1")) {
                        AppConstants.debugEnabled = true;
                        banText.setVisibility(View.VISIBLE);
                    } else {
                        AppConstants.debugEnabled = false;
                        banText.setVisibility(View.GONE);
                    }
                } else {
                    AppConstants.debugEnabled = false;
                    banText.setVisibility(View.GONE);
                }
            }
            String photoUrl = UserProfile.getInstance().photo;
            // The avatar is loaded only for a non-empty URL that is not the literal "null";
            // otherwise the current image is kept.
            if (photoUrl != null && !photoUrl.isEmpty() && !photoUrl.equals("null")) {
                GlideLoader.with(getActivity()).asDrawable().load(photoUrl).into(headImage);
            }
            // An empty status, "1" and any other value are the three cases. Empty and other values
            // draw the non-VIP header, while "1" draws the VIP badge, tag and expiry line.
            vipStatus = CommonSetting.instance().getVipStatus();
            if (StringUtil.isEmpty(vipStatus)) {
                nameText.setCompoundDrawables(null, null, null, null);
                vipTimeText.setVisibility(View.GONE);
                vipPayText.setVisibility(View.GONE);

                vipTagImage.setImageResource(R.mipmap.ic_normal_tag);
                chargeImage.setImageResource(R.mipmap.img_vip_charge);
            } else if (vipStatus.equals("1")) {
                String vipEndTime = CommonSetting.instance().getVipEndTime();
                vipTimeText.setVisibility(View.VISIBLE);
                chargeImage.setImageResource(R.mipmap.img_vip);
                try {
                    // The end time is stored in seconds and multiplied by 1000 to compare with the
                    // clock in milliseconds. With an empty end time, the time line is made visible
                    // but its text is left unchanged.
                    if (!TextUtils.isEmpty(vipEndTime)) {
                        // 将 vipEndTime 转成 long 时间戳
                        long endTimeMillis = Long.parseLong(vipEndTime) * 1000;

                        // 算出距当前相差多少毫秒
                        long diff = endTimeMillis - System.currentTimeMillis();

                        // 如果相差大于 30 年 (= 30L * 365 * 24 * 60 * 60 * 1000)，算终身有效
                        if (diff > 30L * 365 * 24 * 60 * 60 * 1000) {
                            vipTimeText.setText("会员权益终身有效");
                            vipPayText.setVisibility(View.GONE);
                        } else {
                            // 否则按正常格式显示
                            String formattedDate = DateTimeUtils.formatTimestampDate(vipEndTime, "");
                            vipTimeText.setText(formattedDate + "到期");
                            vipPayText.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (NumberFormatException e) {
                    chargeImage.setImageResource(R.mipmap.img_vip_charge);
                    vipTimeText.setVisibility(View.GONE);
                    vipPayText.setVisibility(View.GONE);
                    nameText.setCompoundDrawables(null, null, null, null);
                    vipTagImage.setImageResource(R.mipmap.ic_normal_tag);
                    ChargeManager.getInstance().isVip();
                    return;
                }


                // setCompoundDrawables needs explicit bounds, so the badge is sized to its
                // intrinsic width and height before being placed to the right of the name.
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_vip);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                nameText.setCompoundDrawables(null, null, drawable, null);
                vipTagImage.setImageResource(R.mipmap.ic_vip_tag);
                ChargeManager.getInstance().isVip();
            } else {
                chargeImage.setImageResource(R.mipmap.img_vip_charge);
                vipTimeText.setVisibility(View.GONE);
                vipPayText.setVisibility(View.GONE);
                nameText.setCompoundDrawables(null, null, null, null);
                vipTagImage.setImageResource(R.mipmap.ic_normal_tag);
            }
        } else {
            // Logged-out layout: prompt text, grey avatar and no ID, ban label, VIP line or
            // refresh button.
            nameText.setText("请登录");
            nameText.setCompoundDrawables(null, null, null, null);
            userIdText.setVisibility(View.GONE);
            banText.setVisibility(View.GONE);
            refreshVipText.setVisibility(View.GONE);
            headImage.setImageResource(R.mipmap.icon_head_gray);
            chargeImage.setImageResource(R.mipmap.img_vip_charge);
            vipTimeText.setVisibility(View.GONE);
            vipPayText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the "Banner_Android_Mine" banner only if ads are on globally, the page allows a banner
     * for this VIP state and an ad id is configured; in any other case the container is hidden and
     * nothing loads.
     */
    private void loadBannerAd() {
        // 获取广告策略管理器
        AdStrategyManager adStrategy = AdStrategyManager.get(requireContext());
        boolean isVip = ChargeManager.getInstance().hasVipStatus();

        // 检查全局广告开关和页面广告开关
        if (!adStrategy.isAdEnabled() || !adStrategy.canShowBanner("Banner_Android_Mine", isVip)) {
            adContainer.setVisibility(View.GONE);
            return;
        }

        // 获取广告位ID
        String adId = adStrategy.getBannerAdId("Banner_Android_Mine");
        if (TextUtils.isEmpty(adId)) {
            adContainer.setVisibility(View.GONE);
            return;
        }

        adContainer.setVisibility(View.VISIBLE);

        // The manager is created once and reused across reloads, and released in onDestroy.
        if (bannerAdManager == null) {
            bannerAdManager = new BannerAdManager();
        }
        bannerAdManager.setBannerAdListener(new BannerAdManager.BannerAdListener() {
            @Override
            public void onSelected() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onAdShow() {
                // Only an actual impression is reported back to the strategy; the other callbacks
                // are left empty.
                adStrategy.onBannerShown("Banner_Android_Mine");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onNativeExpressAdLoad() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onLoadError(int errorCode, String errorMsg) {
            }
        });
        bannerAdManager.loadBannerAd(getActivity(), adContainer, adId, "Banner_Android_Mine");

        // 启动自动刷新
        if (bannerRefreshHandle != null) {
            bannerRefreshHandle.stop();
            bannerRefreshHandle = null;
        }
        // Auto-refresh starts only when the strategy gives a positive interval for this slot.
        if (adStrategy.getBannerRefreshInterval("Banner_Android_Mine") > 0) {
            bannerRefreshHandle = adStrategy.startBannerAutoRefresh("Banner_Android_Mine", isVip, new Runnable() {
                @Override
                public void run() {
                    // The loop may fire after the fragment is detached, so it quits when the
                    // fragment is no longer added or has no activity. It re-reads the ad id each
                    // time and skips the round if the id is now empty.
                    if (!isAdded() || getActivity() == null) return;
                    String newAdId = adStrategy.getBannerAdId("Banner_Android_Mine");
                    if (TextUtils.isEmpty(newAdId)) return;
                    if (bannerAdManager == null) {
                        bannerAdManager = new BannerAdManager();
                    }
                    bannerAdManager.loadBannerAd(getActivity(), adContainer, newAdId, "Banner_Android_Mine");
                }
            });
        }
    }

    /**
     * Rebuilds the list from scratch, so calling it twice does not duplicate rows. The third
     * argument is the id that the click switch in setClickListeners dispatches on, and the list
     * order (8, 1, 2, 3, 4, 5) is the order shown.
     */
    private void initMenuItems() {
        menuItems.clear();
        TextBean bean = new TextBean("我的收藏", "", 8, R.mipmap.icon_mine_collection);
        menuItems.add(bean);
        bean = new TextBean("订单中心", "", 1, R.mipmap.icon_mine_history);
        menuItems.add(bean);

        bean = new TextBean("联系客服", "", 2, R.mipmap.icon_mine_kefu);
        menuItems.add(bean);
        bean = new TextBean("关于我们", "", 3, R.mipmap.icon_mine_about);
        menuItems.add(bean);
        bean = new TextBean("设置", "", 4, R.mipmap.icon_mine_set);
        menuItems.add(bean);
        bean = new TextBean("投诉举报", "", 5, R.mipmap.icon_mine_jubao);
        menuItems.add(bean);
    }

    /**
     * Variant of fetchUserInfo that also loads the ad configuration after a successful fetch.
     * Failure is ignored here, so the pull-to-refresh spinner is not closed by this path.
     */
    private void loadUserInfoAndAds() {
        UserService service = new UserService(getActivity());
        service.fetchUserInfo(new UserService.LoadCallback() {
            @Override
            public void onSuccess(String info) {
                loadAdConfig();
                updateUserView();
            }

            @Override
            public void onFailed(String info) {

            }
        });

    }

    /**
     * Fetches the user from the server; success redraws the header and failure only closes the
     * pull-to-refresh spinner, leaving the old header visible.
     */
    private void fetchUserInfo() {
        UserService service = new UserService(getActivity());
        service.fetchUserInfo(new UserService.LoadCallback() {
            @Override
            public void onSuccess(String info) {
                updateUserView();
            }

            @Override
            public void onFailed(String info) {
                refreshLayout.finishRefresh();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Creates the app directory, then starts a fetch that also loads ad config. It
                // redraws at once from cached profile data, so the header updates before the
                // network answers.
                case MSG_SHOW_USER_INFO:
                    Utils.createDirectory();
                    KLog.d("showUserInfos");
                    loadUserInfoAndAds();
                    updateUserView();
                    break;
                case MSG_LOGINING:
                    loginInProgress = true;
                    break;
                // Closes the loading dialog and refetches the user; on success updateUserView
                // redraws the header.
                case MSG_REFRESH_USER:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loginInProgress = false;
                        loadingDialog = null;
                    }
                    fetchUserInfo();
                    break;
                case MSG_HIDE_LOGINING:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loginInProgress = false;
                        loadingDialog = null;
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any "refresh" event is posted for this page, and it is
        // undone in onDestroy.
        RxBus.get().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView is stored before initViews so that setClickListeners can find views through it.
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Passing null removes every pending message, so no delayed refresh reaches views of a
        // destroyed fragment.
        messageHandler.removeCallbacksAndMessages(null);
        // Stops the banner loop before destroying the ad, so the loop cannot start a new load on a
        // released manager.
        if (bannerRefreshHandle != null) {
            bannerRefreshHandle.stop();
            bannerRefreshHandle = null;
        }
        if (bannerAdManager != null) {
            bannerAdManager.destoryAd();
            bannerAdManager = null;
        }

    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(CouponEvent refresh) {
        String type = refresh.type;
        KLog.d("TEST", "+++++++++++++++++++++++++++++++" + type);
        if (type.equals("userinfo")) {
            messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_USER, 1000);
            messageHandler.sendEmptyMessageDelayed(MSG_SHOW_USER_INFO, 1000);

        } else if (type.equals("logining")) {
            messageHandler.sendEmptyMessageDelayed(MSG_LOGINING, 1000);
        } else if (type.equals("login_complete")) {
            messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_USER, 1000);
        } else if (type.equals("hide_logining")) {
            messageHandler.sendEmptyMessageDelayed(MSG_HIDE_LOGINING, 1000);
        } else if (type.equals("pay_vip_success")){
            messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_USER, 2000);
        }
    }

    /**
     * Last VIP status read by updateUserView; null until the logged-in branch of updateUserView
     * has run.
     */
    String vipStatus;

    /**
     * Binds all taps. The header, charge, coins and works handlers share one Intent, and each
     * handler sets its target class just before starting it. Menu rows build a fresh Intent per
     * click.
     */
    public void setClickListeners() {
        Intent intent = new Intent();
        rootView.findViewById(R.id.m_userinfo_ll).setOnClickListener((View view) -> onUserInfoClick(view));
        rootView.findViewById(R.id.m_charge_iv).setOnClickListener((View v) -> openVipCenter(intent, v));
        coinsLayout.setOnClickListener((View v) -> openScore(intent, v));
        worksLayout.setOnClickListener((View v) -> openHistory(intent, v));
        rootView.findViewById(R.id.refresh_vip_tv).setOnClickListener((View v) -> refreshVip(v));
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Dispatches on the item id, so moving a row in initMenuItems keeps its
                // destination. Orders, about and settings open without a login check, while the
                // other pages require login.
                switch (menuItems.get(i).id) {
                    case 1: //订单中心
                        intent.setClass(getActivity(), BillsActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        //联系客服
                        if (UserProfile.getInstance().isLoggedIn()) {
                            startActivity(new Intent(requireActivity(), ContactCustomerServiceActivity.class));
                        } else {
                            Utils.goLogin(requireActivity());
                        }
                        break;
                    case 3:
                        //关于我们
                        intent.setClass(getActivity(), AboutActivity.class);
                        startActivity(intent);
                        break;
                    case 4://设置
                        intent.setClass(getActivity(), SetActivity.class);
                        startActivity(intent);
                        break;
                    case 5://投诉举报
                        if (UserProfile.getInstance().isLoggedIn()) {
                            // Logged-in VIP users go to the typed complaint screen and other
                            // logged-in users to the plain feedback screen.
                            if (ChargeManager.getInstance().isVip()) {
                                intent.setClass(requireContext(), FeedBackTypeActivity.class);
                            } else {
                                intent.setClass(requireContext(), FeedBackActivity.class);
                            }
                            startActivity(intent);
                        } else {
                            Utils.goLogin(requireActivity());
                        }
                        break;
                    case 6:
                        // Shows a settings dialog in place instead of opening another screen.
                        UserSetDialogs.UserSetDialog userSetDialog = new UserSetDialogs.UserSetDialog(requireContext());
                        userSetDialog.showDialog();
                        break;
                    case 7://历史记录
                        if (UserProfile.getInstance().isLoggedIn()) {
                            intent.setClass(getActivity(), AIHistoryActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.goLogin(requireActivity());
                        }
                        break;
                    case 8://我的收藏
                        if (UserProfile.getInstance().isLoggedIn()) {
                            intent.setClass(getActivity(), ColletionActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.goLogin(requireActivity());
                        }
                        break;
                }
            }
        });
    }

}
