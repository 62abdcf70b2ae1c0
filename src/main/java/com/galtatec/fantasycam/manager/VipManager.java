/*
 * Syncs VIP state and coins from the server into local settings and announces each change over
 * RxBus. In update, a logged-out user is reset locally to non-VIP. Otherwise the rights are
 * fetched, coins stored through CoinManager, and the end time and status saved by applyVipInfo,
 * which posts refresh events and tells the PayListener. With the tag "payVip", update polls again
 * while the end time has not changed and counts attempts in CommonSetting.
 */
package com.galtatec.fantasycam.manager;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.network.RightsApi2;
import com.galtatec.fantasycam.network.bean.ConsumeInfo;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;

/**
 * 作用：会员信息管理
 */

public class VipManager implements ChatApiAction {

  private static VipManager instance = null;
  /**
   * Set by the first getInstance call only; used for the network check and the API.
   */
  private static Context appContext;

  private VipManager(Context context) {
    appContext = context;
  }
  public static synchronized VipManager getInstance(Context context) {
    if (instance == null) {
      instance = new VipManager(context);
    }
    return instance;
  }


  /**
   * Both methods do nothing by default, so callers override only the outcomes they need.
   */
  public interface PayListener {
    default void onError(int paystatus, String handleresult) {

    }
    default void onSuccess() {

    }
  }
  public interface VipCallback{
    void onSuccess();
    void onFailed(String message);
  }
  public interface RefreshListener{
    void onRefresh();
    void onError();
  }


  /**
   * 刷新会员
   */
  public void refreshVip(final VipCallback callback) {
   // The empty tag skips the payVip polling.
   update("", new PayListener() {
     @Override
     public void onError(int paystatus, String handleresult) {
       if (callback != null) callback.onFailed(handleresult);
     }
     @Override
     public void onSuccess() {
       if (callback != null) callback.onSuccess();
     }
   });
  }

  /**
   * 从服务端刷新会员与金币信息
   *
   * @param tag tag
   */
  public void update(final String tag,final PayListener payListener) {
    // The logged-out path returns without calling payListener.
    if (!UserProfile.getInstance().isLoggedIn()) { // 未登录状态
      // 更新 消费用户状态
      CommonSetting.instance().setVipEndTime("");
      CommonSetting.instance().setVipStatus("-1");

      RxBus.get().post("refresh", new CouponEvent("vip"));
      RxBus.get().post("refresh", new CouponEvent("userinfo"));

      return;
    }

    // With no network the listener gets code 400 and no request is sent.
    if (!Utils.isHasNet(appContext)) {
      if (payListener != null) {
        payListener.onError(400, "请检查网络");
      }
      return;
    }


    // 超过20次未刷新成功时重置计数
    if(CommonSetting.instance().getConsumeNums() > 20){
      CommonSetting.instance().setConsumeNums(0);
      if (payListener != null) {
        payListener.onError(400, "请求失败");
      }
      return;
    }

    new RightsApi2(appContext).fetchRights(new RightsApi2.RightsCallback(){
      @Override
      public void onSuccess3(ConsumeInfo consumeInfo) {
        CoinManager.getInstance().setCoinsFromString(consumeInfo.coins);
        // An unchanged end time means the purchase is not yet applied, so the counter grows and
        // update runs again at once. Starting from 0, fetches run at counts 0 to 20, and after 21
        // unchanged replies the check above fails the chain.
        if (tag.equals("payVip")) {
          if(CommonSetting.instance().getVipEndTime().equals(consumeInfo.vipendtime)) {
            int i = CommonSetting.instance().getConsumeNums();
            CommonSetting.instance().setConsumeNums(++i);
            update("payVip",payListener);
          }else {
            applyVipInfo(payListener,consumeInfo.vipendtime,consumeInfo.vipStatus);
          }
        } else {
          applyVipInfo(payListener,consumeInfo.vipendtime,consumeInfo.vipStatus);
        }
      }

      @Override
      public void onFailed(String message) {
        // Any fetch failure is reported with the fixed code 400.
        if (payListener != null) {
          payListener.onError(400, "请求失败");
        }

      }
    });
  }

  private void applyVipInfo(final PayListener payListener,  String vipendtime, String vipStatus) {
    // Saves UserProfile, which setCoinsFromString has just updated.
    UserProfile.getInstance().save();
    CommonSetting.instance().setVipEndTime(vipendtime);
    // A missing status is stored as "-1", the value also used for logged-out users.
    if (StringUtil.isEmpty(vipStatus)) vipStatus = "-1";
    CommonSetting.instance().setVipStatus(vipStatus);

    RxBus.get().post("refresh", new CouponEvent("userinfo"));
    RxBus.get().post("refresh", new CouponEvent("vip"));
    RxBus.get().post("refresh", new CouponEvent("export"));


    // 会员状态为1时 将此值 ChargeNum置为 0 重新计数
    if (vipStatus.equals("1")) {
      SPUtils.put("charge_num", 0);
    }
    // The listener hears of success only after the settings are written and the events posted.
    if (payListener != null) payListener.onSuccess();
  }
}
