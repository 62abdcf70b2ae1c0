/*
 * Shows a coupon with a countdown to its expiry and a use control. If a coupon was set before
 * creation, `onCreate` fills in missing start and end times in epoch seconds. It then picks the
 * countdown units from the coupon's length, starts the countdown on the seconds remaining, and
 * shows the description and price. Tapping use stores the coupon under `vip_coupon` if nothing is
 * stored yet and posts a refresh `CouponEvent` on RxBus. It then makes the `VipCenterActivity`
 * select charge 0 and purchase, and dismisses.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.galtatec.baseutils.utils.DateTimeUtils;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.mine.VipCenterActivity;
import com.galtatec.fantasycam.manager.GrayControlManager;
import com.galtatec.fantasycam.manager.bean.ChargeInfoV2;
import com.galtatec.fantasycam.network.bean.CouponInfos;
import com.galtatec.fantasycam.network.interfaces.ItemClickListener;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.CommonConfig;
import com.galtatec.fantasycam.utils.SPUtils;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;

public class UseCouponDialog extends Dialog {

    Context context;
    TextView nameView;
    TextView priceView;
    CountdownView countdownView;
    CouponInfos coupon;
    String couponFilePath;
    ItemClickListener itemsClickListener;
    Activity activity;
    ChargeInfoV2 chargeInfo;

    /**
     * The activity is stored apart from the context so that `useCoupon` can call
     * `VipCenterActivity` methods on it.
     */
    public UseCouponDialog(Context context, VipCenterActivity activity) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.activity = activity;
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public void setItemsClickListener(ItemClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }

    public void setChargeInfo(ChargeInfoV2 chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);

        countdownView = (CountdownView)findViewById(R.id.m_coupon_time_tv);
        nameView = findViewById(R.id.m_name_tv);
        priceView = findViewById(R.id.m_price_tv);
        getWindow().setLayout(Utils.getScreenW(context) - Utils.dip2px(context, 80), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without a coupon the text views keep their layout values and the countdown is never
        // started.
        if (coupon != null) {
            // Only a coupon with no end time gets one computed. Its `start_time` is overwritten
            // with the current epoch seconds, and the `GrayControlManager` duration is added to
            // it.
            if (StringUtil.isEmpty(coupon.endtime)) {
                coupon.start_time = "" + System.currentTimeMillis() / 1000;
                int couponTime = GrayControlManager.getInstance().getCoupouTime();
                long endTime = Long.parseLong(coupon.start_time) + couponTime;
                coupon.endtime = "" + endTime;
                long milliSeconds = Long.parseLong(DateTimeUtils.timestampFromDate(coupon.endtime, "yyyy-MM-dd HH:mm:ss"));
                long distance = milliSeconds - endTime;
                if (distance > 0) {
                    coupon.endtime = "" + endTime;
                } else {
                    coupon.endtime = "" + milliSeconds;
                }
            }

            // This is the coupon's total length, end minus start, not the time left. For example,
            // start 1000 and end 4600 give 3600, which takes the middle branch. A missing start or
            // end gives -1, which takes the first branch.
            long seconds = (coupon != null && coupon.endtime != null && coupon.start_time != null)? Long.parseLong(coupon.endtime)-Long.parseLong(coupon.start_time) : -1;

            //根据剩余时长设置倒计时显示的时间单位
            cn.iwgang.countdownview.DynamicConfig.Builder builder = new cn.iwgang.countdownview.DynamicConfig.Builder();
            // The split is at 3600 seconds and 86400 seconds. Only the last branch, for lengths of
            // a day or more, turns on the day unit; the first two set the same units.
            if(seconds < 60*60) {
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }else if(seconds < 24*60*60) {
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }else {
                builder.setShowDay(true)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }

            cn.iwgang.countdownview.DynamicConfig config = builder.build();
            // `dynamicShow` applies the chosen units to the view before the countdown is started
            // below.
            countdownView.dynamicShow(config);

            // Time left is end minus now in epoch seconds, scaled by 1000 because `start` takes
            // milliseconds. For example, end 1600 and now 1000 give 600, which is passed as
            // 600000.
            long endTime = Long.parseLong(coupon.endtime);
            long currentTime = System.currentTimeMillis() / 1000;
            long time = endTime - currentTime;
            countdownView.start(time * 1000);

            nameView.setText(coupon.desc);
            priceView.setText(""+ Utils.setFormat("#.##",coupon.price));
        }
        couponFilePath = CommonConfig.getCouponFilePath();

        setUseClickListener();
    }

    private void useCoupon(View v) {
        // The coupon is saved as Gson JSON and announced to subscribers of the "refresh" tag only
        // when `vip_coupon` is still empty. A second use therefore neither overwrites the stored
        // coupon nor posts again.
        String coupon = (String)SPUtils.get("vip_coupon","");
        if (StringUtil.isEmpty(coupon)) {
            SPUtils.put("vip_coupon", new Gson().toJson(this.coupon));

            CouponEvent event = new CouponEvent("coupon_get");
            event.setCoupon(this.coupon);
            RxBus.get().post("refresh",event);
        }

        // Charge index 0 is selected before `purchase` so that the purchase acts on that option.
        // The check fails only if the constructor was given null, since its parameter is already a
        // `VipCenterActivity`.
        if (activity instanceof VipCenterActivity) {
            ((VipCenterActivity) activity).selectCharge(0);
            ((VipCenterActivity) activity).purchase();
        }

        dismiss();
    }

    public void setUseClickListener() {
        // Relies on the layout set in `onCreate`, where it is called right after `setContentView`.
        findViewById(R.id.m_use_iv).setOnClickListener(view -> useCoupon(view));
    }
}
