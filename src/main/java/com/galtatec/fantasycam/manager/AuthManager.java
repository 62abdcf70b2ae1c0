/*
 * Decides whether a logged-in user may use a paid feature and reports the outcome through
 * ResultCallback. The check runs in order: free uses first, then a member's score balance, then a
 * rewarded-video ad flow. Most outcomes arrive later, from a RightsApi callback, a dialog choice
 * or an ad listener, so callers must wait for onResult and not act on the method returning. In the
 * ad flow, one-element arrays hold per-request state shared by the ad listener and the choice
 * dialog's listeners, and they count watched ads until the required number is reached. A static
 * helper copies free-trial data from an asset into SPUtils, but only when that key is absent.
 */
package com.galtatec.fantasycam.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvavik.ad.gromore.dialog.RewardAdChooseDialog;
import com.ixvavik.ad.gromore.manager.AdStrategyManager;
import com.ixvavik.ad.gromore.manager.RewardVideoAdManager;
import com.hjq.toast.Toaster;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.aiui.dialog.AdChooseDialog;
import com.galtatec.fantasycam.aiui.dialog.ScoreRemindDialog;
import com.galtatec.fantasycam.constant.FeatureCodes;
import com.galtatec.fantasycam.network.bean.FunctionRightBean;
import com.galtatec.fantasycam.network.RightsApi;
import com.galtatec.fantasycam.utils.AuthRightUtils;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;
import com.socks.library.KLog;

import java.io.InputStream;
import java.util.List;

/**
 * Built lazily as a single shared instance; the shown methods keep per-request state in locals and
 * listeners, not in fields.
 */
public class AuthManager {
    public static String TAG = "AuthManager";
    private static AuthManager instance;
    /**
     * Static, but it is assigned through the constructor, so it is set when getInstance first
     * builds the instance.
     */
    private static Context appContext;
    public static List<FunctionRightBean> rightList;

    /**
     * Gets true only when a quota or score was consumed on the server or enough rewarded ads were
     * watched; every other path gets false.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    public AuthManager() {
        this.appContext = BaseApplication.getInstance();
    }
    /**
     * Creates the instance under the class lock on the first call and returns that same object on
     * every later call.
     */
    public static AuthManager getInstance() {
        if(instance == null) {
            synchronized (AuthManager.class) {
                if(instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查登录
     *
     * @param activity
     * @return
     */
    public boolean checkLogin(Activity activity) {
        // When logged out, the login screen is opened and false is returned, so the caller should
        // stop its action.
        if (UserProfile.getInstance().isLoggedIn()) {
            return true;
        } else {
            Utils.goLogin(activity);
            return false;
        }
    }

    /**
     * 检查并消耗权益
     *
     * @param activity
     * @param functionid
     * @param callback
     */
    public void checkAndConsumeRight(final Activity activity, final int functionid, final ResultCallback callback) {
        // A logged-out user is sent to login, and the callback gets false at once, before any
        // rights or balances are read.
        if (!UserProfile.getInstance().isLoggedIn()) {
            Utils.goLogin(activity);
            if (callback != null) callback.onResult(false);
            return;
        }
        String vipStutas =  CommonSetting.instance().getVipStatus();
        // The same cost is checked against both the free-use count and the score balance, and it
        // is sent as the amount to consume.
        int needScore = AuthRightUtils.getRightQuantity(functionid);
        int currentScore = CommonSetting.instance().getScoreNumber();
        int remainingfree = CommonSetting.instance().getRemainingfree();

        //1. 优先消耗免费次数
        if (remainingfree > 0 && remainingfree >= needScore) {
            consumeFunctionQuota(activity, functionid, needScore, new RightsApi.RightsCallback() {
                @Override
                public void onSuccess2(String msg) {
                    if (callback != null)
                        callback.onResult(true);
                }

                @Override
                public void onFail(String msg) {
                    // A server refusal here shows the dialog with payType 1, whose confirm button
                    // opens the membership page rather than the recharge page.
                    showScoreInsufficientDialog(activity, needScore, 1);
                    if (callback != null)
                        callback.onResult(false);
                }
            });
        }else if(!StringUtil.isEmpty(vipStutas) && "1".equals(vipStutas)) {
            if (currentScore >= needScore) {
                consumeFunctionQuota(activity, functionid, needScore, new RightsApi.RightsCallback() {
                    @Override
                    public void onSuccess2(String msg) {
                        if (callback != null)
                            callback.onResult(true);
                    }

                    @Override
                    public void onFail(String msg) {
                        // payType 2 makes the dialog's confirm button open the recharge page.
                        showScoreInsufficientDialog(activity, needScore, 2);
                        if (callback != null)
                            callback.onResult(false);
                    }
                });
            }else{
                // The balance is too low, so no request is sent and the caller learns of the
                // failure synchronously.
                showScoreInsufficientDialog(activity, needScore, 2);
                if (callback != null) callback.onResult(false);
            }
        }else{
            // From here on, handleRewardAccess alone is responsible for calling the callback.
            handleRewardAccess(activity, functionid, callback);
        }
    }

    /**
     * 通知接口
     *
     * @param context
     * @param toolsType
     * @param callback
     */
    public void sendFunctionRequest(Context context, final int toolsType, final RightsApi.RightsCallback callback) {
        // Unlike consumeFunctionQuota, this asks the server to consume a right by type only, with
        // no amount, and hands the caller's RightsApi callback straight through.
        RightsApi rightsApi = new RightsApi(context); // 需传入 Context
        rightsApi.consumeRight(toolsType, callback);

    }

    /**
     * 消耗权益
     *
     * @param toolsType
     * @param needScore
     * @param callback
     */
    private void consumeFunctionQuota(final Activity activity, final int toolsType, int needScore, final RightsApi.RightsCallback callback) {
        // Success depends on the server's answer; this method changes no local counters itself.
        RightsApi rightsApi = new RightsApi(activity); // 需传入 Context
        rightsApi.consumeRightQuantity(toolsType, needScore, callback);
    }
    //显示积分不足弹窗
    private void showScoreInsufficientDialog(final Activity activity, int needScore,final int payType) {
        // The message embeds needScore, so the user sees the exact cost that was refused.
        ScoreRemindDialog dialog = new ScoreRemindDialog(activity,"生成需要消耗"+needScore+"积分，当前积分不足！如已完成充值请稍后重试。", "关闭", "充值");
        dialog.setListener(new ScoreRemindDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // payType 1 leads to the membership page and any other value to recharge. Cancel
                // only closes the dialog.
                if (payType == 1) {
                    Utils.goVip(activity);
                }else{
                    Utils.goRechargep(activity);
                }
            }
            @Override
            public void onCancel() {

            }
        });

        dialog.show();
    }
    /**
     * 广告处理逻辑
     *
     * @param activity
     * @param toolsType
     * @param callback
     */
    private void handleRewardAccess(final Activity activity, final int toolsType, final ResultCallback callback) {
        AdStrategyManager adStrategyManager = AdStrategyManager.get(activity);
        // The ad placement is picked from the feature type by getRewardPlacement.
        String adPlacerId = getRewardPlacement(toolsType);
        // This is the boolean form of the membership check from ChargeManager; like the string
        // check above, it treats only "1" as member.
        boolean vipStutas =  ChargeManager.getInstance().hasVipStatus();
        boolean isRewardGuide = adStrategyManager.getRewardGuide(); //广告弹窗引导开关
        boolean isRewardGuideSkip = adStrategyManager.getRewardGuideSkip(); //广告弹窗可跳过开关

        // 奖励广告可行弹窗
        boolean isShowDialog = adStrategyManager.isAdEnabled() && adStrategyManager.canShowReward(adPlacerId, vipStutas);

        // If ads are disabled or the strategy refuses a reward for this placement and membership
        // state, the else branch toasts, sends the user to the membership page and reports false.
        if (isShowDialog) {
                int rewardCount = adStrategyManager.getRewardCount(adPlacerId);
                // With the guide switch on, the user first chooses between membership and watching
                // ads. With it off, the video is requested straight away.
                if (isRewardGuide) {
                    //显示广告弹框
                    AdChooseDialog dialog = new AdChooseDialog(activity, rewardCount);
                    dialog.setListener(new AdChooseDialog.OnChooseListener() {
                        @Override
                        public boolean onChoose(int value) {
                            // Choice 1 is membership: toast, open the membership page two seconds
                            // later through the decor view, and report false. Any other choice
                            // starts the ad path.
                            if (value == 1) {
                                Toaster.show("当前功能免费次数已用完，请购买会员体验更多功能～");
                                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.goVip(activity);
                                    }
                                },  2 * 1000);
                                if (callback != null) callback.onResult(false);
                            } else {
                                //点击看广告
                                boolean vipStutas =  ChargeManager.getInstance().hasVipStatus();
                                // Ad availability is checked again at tap time, since the dialog
                                // may stay open a while. A missing ad id or a zero count reports
                                // false instead of loading.
                                String mAdPlacerId = adStrategyManager.getRewardAdId(adPlacerId);
                                int mCount = adStrategyManager.getRewardCount(adPlacerId);
                                if (adStrategyManager.isAdEnabled() && adStrategyManager.canShowReward(adPlacerId, vipStutas) && !TextUtils.isEmpty(mAdPlacerId) && mCount > 0) {
                                    playRewardVideo(activity, mAdPlacerId, adPlacerId, mCount, callback);
                                } else {
                                    if (callback != null) callback.onResult(false);
                                }
                            }
                            return false;
                        }
                    });
                    // The dialog window is shown only while the activity is neither finishing nor
                    // destroyed.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.show();
                    }
                } else {
                    // Without the guide there is no recheck: the ad id and count go straight to
                    // playRewardVideo.
                    String mAdPlacerId = adStrategyManager.getRewardAdId(adPlacerId);
                    int mCount = adStrategyManager.getRewardCount(adPlacerId);
                    playRewardVideo(activity, mAdPlacerId, adPlacerId, mCount, callback);
                }


        } else {
            Toaster.show("当前功能免费次数已用完，请购买会员体验更多功能～");
            // The delayed jump is posted only on a live activity, but false is reported either
            // way.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.goVip(activity);
                    }
                }, 2 * 1000);
            }
            if (callback != null) callback.onResult(false);
        }
    }
    /**
     * 展示广告
     *
     * @param activity
     * @param mAdPlacerId
     * @param adPlacerId
     * @param showCount
     * @param callback
     */
    private void playRewardVideo(final Activity activity, final String mAdPlacerId, final String adPlacerId, final int showCount, final ResultCallback callback) {
        // One-element arrays let the anonymous listeners change shared state: the current dialog,
        // ads watched so far, and two flags that the dismiss listener reads to tell a bare cancel
        // from a chosen action.
        final RewardAdChooseDialog[] rewardAdChooseDialog = new RewardAdChooseDialog[1];
        final int[] shownCount = {0};
        final boolean[] adLoaded = {false};
        final boolean[] showDialogPending = {false};

        // A new RewardVideoAdManager is made for each call and carries this call's listener.
        RewardVideoAdManager rewardVideoAdManager = new RewardVideoAdManager();
        AdStrategyManager adStrategyManager = AdStrategyManager.get(activity);
        boolean vipStutas = ChargeManager.getInstance().hasVipStatus();
        boolean isRewardGuide = adStrategyManager.getRewardGuide(); //广告弹窗引导开关
        boolean isRewardGuideSkip = adStrategyManager.getRewardGuideSkip(); //广告弹窗可跳过开关
//        初始化奖励选择弹窗
        rewardAdChooseDialog[0] = new RewardAdChooseDialog(activity, vipStutas,showCount,shownCount[0]);

        rewardVideoAdManager.setRewardVideoAdListener(new RewardVideoAdManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A load error ends the request with false.
                if (callback != null) callback.onResult(false);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                //用户满足了发放奖励的条件

            }

            @Override
            public void onAdClose(boolean isRewardValid) {
                // Each valid reward adds one watched view and reports it to the strategy. For
                // example, with showCount 2 the first valid close builds a dialog showing 1 of 2
                // and waits for the user, and the second valid close reports true.
                if (isRewardValid) {
                    shownCount[0]++;
                    AdStrategyManager adStrategyManager = AdStrategyManager.get(activity);
                    adStrategyManager.onRewardShown(adPlacerId);
                    if (shownCount[0] >= showCount) {
                        // The dialog is dismissed and cleared only if it is showing.
                        if (rewardAdChooseDialog[0].isShowing()) {
                            rewardAdChooseDialog[0].dismiss();
                            rewardAdChooseDialog[0] = null;
                        }
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } else {
//                        重新加载
                        showDialogPending[0] = true;
                        // pending is true and loaded is false, so dismissing the new dialog
                        // without a choice reports false.
                        adLoaded[0] = false;
                        rewardAdChooseDialog[0] = new RewardAdChooseDialog(activity, vipStutas,showCount,shownCount[0]);
                        showRewardChooseDialog(rewardAdChooseDialog, adLoaded, showDialogPending,rewardVideoAdManager,activity,mAdPlacerId,adPlacerId, callback);
                    }
                } else {
//                    广告次数未满足时，重新弹窗
                    if (shownCount[0] < showCount) {
                        // A close without a valid reward reopens the choice dialog only when the
                        // skip switch is on, and it reports false in both cases.
                        if (isRewardGuideSkip){
                            // The existing dialog is reused unless it has been cleared.
                            if (rewardAdChooseDialog[0] == null) {
                                rewardAdChooseDialog[0] = new RewardAdChooseDialog(activity, vipStutas,showCount,shownCount[0]);
                            }
                            showRewardChooseDialog(rewardAdChooseDialog, adLoaded, showDialogPending,rewardVideoAdManager,activity,mAdPlacerId,adPlacerId, callback);
                        }
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                }
            }

            @Override
            public void onVideoError() {
                // A playback error ends the request with false.
                if (callback != null) callback.onResult(false);
            }

            @Override
            public void onSkippedVideo() {
                // A skip is only logged; the reward outcome comes from onAdClose.
                KLog.i("GROMORE_AD","=============================onSkippedVideo");
            }
        });
        // Starts loading the first ad now; each later ad is loaded from the choice dialog's watch
        // button.
        rewardVideoAdManager.loadRewardVideoAd(activity, mAdPlacerId,adPlacerId);
    }
    /**
     * 奖励广告可行弹窗
     */
    private static void showRewardChooseDialog(final RewardAdChooseDialog[] rewardAdChooseDialog,final boolean[] adLoaded,final boolean[] showDialogPending, final RewardVideoAdManager rewardVideoAdManager, final Activity activity, final String mAdPlacerId, final String adPlacerId, final ResultCallback callback) {
        // Static, so it works only with the arrays and objects passed in; it wires the buttons and
        // dismiss handling, then shows the dialog.
        rewardAdChooseDialog[0].setOnDialogClickListener(new RewardAdChooseDialog.OnDialogClickListener() {

            @Override
            public boolean onChoose(int value) {
                // Choice 0 loads the next ad and sets the flags so that the dialog's own dismiss
                // does not report failure.
                if (value == 0) {
//                    点击看广告
                    adLoaded[0] = true;
                    showDialogPending[0] = false;
                    rewardVideoAdManager.loadRewardVideoAd(activity, mAdPlacerId, adPlacerId);
                } else if (value == 1) {
//                    点击会员
                    Toast toast = Toast.makeText(activity, "当前功能免费次数已用完，请购买会员体验更多功能～", Toast.LENGTH_SHORT);
                    toast.show();
                    // The membership page opens two seconds after the toast.
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utils.goVip(activity);
                        }
                    }, 2 * 1000);

                    // pending is cleared before the callback, so the dismiss that follows does not
                    // send a second false.
                    showDialogPending[0] = false;
                    if (callback != null) callback.onResult(false);
                }
                return false;
            }
        });
        rewardAdChooseDialog[0].setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
//                取消dialog后逻辑
                if (showDialogPending[0] && !adLoaded[0]) {
                    // Only a dismiss with no choice made reports failure: pending is still true
                    // and no ad was requested.
                    if (callback != null) callback.onResult(false);
                }
            }
        });
        rewardAdChooseDialog[0].show();
    }
//    加载本地试用次数
    public static void loadFreeTrialData() {
        // The asset is read only when the key is missing from SPUtils; once stored, later calls do
        // nothing.
        if (!SPUtils.contains("free_try_outs")){
            String mFreeTryOuts = "";
            try {
                InputStream is = BaseApplication.getInstance().getAssets().open("free_try_outs.data");
                // The buffer is sized from available() and filled by a single read.
                int size = is.available();
                // Read the entire asset into a local byte buffer.
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                // Convert the buffer into a string.
                mFreeTryOuts = new String(buffer, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                // Setting null on any failure keeps anything from being stored.
                mFreeTryOuts = null;
            }
            // Blank or failed content is not saved, so the next call tries the asset again.
            if (mFreeTryOuts != null && mFreeTryOuts.trim().length() > 0) {
                SPUtils.put("free_try_outs", mFreeTryOuts);
            }
        }
    }
    private String getRewardPlacement(int toolsType) {
        // The image placement is the default; the three video feature codes use the video
        // placement.
        String mAdPlacerId = "Reward_Android_AiImage";
        if (toolsType == FeatureCodes.aiDance || toolsType == FeatureCodes.photoSing || toolsType == FeatureCodes.photoAnimate){
            mAdPlacerId = "Reward_Android_AiVideo";
        }
        return mAdPlacerId;
    }
}
