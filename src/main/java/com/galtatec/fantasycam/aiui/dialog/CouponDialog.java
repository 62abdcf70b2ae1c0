/*
 * Shows a coupon dialog where the user picks WeChat or Alipay and taps the use button, which
 * passes the chosen payType to an ItemClickListener and dismisses. payType starts from the
 * constructor and changes when either payment row is tapped. Each change swaps the two check icons
 * so only one looks selected. onCreate inflates the layout, draws the first selection from
 * payType, sizes the window and binds the clicks.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.mine.VipCenterActivity;
import com.galtatec.fantasycam.manager.bean.ChargeInfoV2;
import com.galtatec.fantasycam.network.bean.CouponInfos;
import com.galtatec.fantasycam.network.interfaces.ItemClickListener;
import com.galtatec.fantasycam.utils.CommonConfig;
import com.galtatec.fantasycam.utils.Utils;

public class CouponDialog extends Dialog {

	int payType;//微信：0  支付宝：1

	ImageView closeButton;
	TextView titleView;
	TextView tipView;

	LinearLayout wxLayout;
	ImageView wxCheck;
	LinearLayout alipayLayout;
	ImageView alipayCheck;
	CouponInfos coupon;

	Context context;
	Activity activity;

	ImageView useButton;
	String couponFilePath;

	ItemClickListener itemClickListener;
	ChargeInfoV2 chargeInfo;


	/**
	 * The activity argument is stored only as a plain Activity; the context is what onCreate uses
	 * for sizing.
	 */
	public CouponDialog(Context mContext, VipCenterActivity mActivity,int payType) {
        super(mContext, R.style.DialogStyle);
		context = mContext;
		activity = mActivity;
		this.payType = payType;
	}

    private void onCloseClick(View view) {
        dismiss();
    }

	/**
	 * Passes the current payType as the item value, so the listener receives 0 or 1 after any row
	 * tap, or the constructor value if no row was tapped.
	 */
	private void onUseClick(View view) {
		if (itemClickListener != null) {
			itemClickListener.onItemsClick(payType);
		}
		dismiss();
	}

	/**
	 * Selecting Alipay shows the blue check on Alipay and resets the WeChat icon.
	 */
	private void onAlipayClick(View view) {
		payType = 1;
		alipayCheck.setImageResource(R.mipmap.icon_choice_blue);
		wxCheck.setImageResource(R.mipmap.icon_select_un);
	}

	/**
	 * Selecting WeChat shows the green check on WeChat and resets the Alipay icon.
	 */
	private void onWxClick(View view) {
		payType = 0;
		wxCheck.setImageResource(R.mipmap.icon_select_green);
		alipayCheck.setImageResource(R.mipmap.icon_select_un);
	}

	public void setChargeInfo(ChargeInfoV2 chargeInfo) {
		this.chargeInfo = chargeInfo;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_vip_coupon);
		useButton = findViewById(R.id.m_use_iv);
		closeButton = findViewById(R.id.iv_close);
		wxLayout = findViewById(R.id.ll_wx);
		alipayLayout = findViewById(R.id.ll_alipay);
		wxCheck = findViewById(R.id.iv_wx);
		alipayCheck = findViewById(R.id.iv_alipay);

		// Any payType other than 0, for example 2, is drawn as Alipay selected, but payType keeps
		// that value until a row is tapped.
		if (payType == 0){
			wxCheck.setImageResource(R.mipmap.icon_select_green);
			alipayCheck.setImageResource(R.mipmap.icon_select_un);
		} else {
			alipayCheck.setImageResource(R.mipmap.icon_choice_blue);
			wxCheck.setImageResource(R.mipmap.icon_select_un);
		}


		// Width is the screen width minus 35dp, a little wider than the other dialogs here.
		getWindow().setLayout(Utils.getScreenW(context) - Utils.dip2px(context, 35), WindowManager.LayoutParams.WRAP_CONTENT);
		// Resolved here, not in the constructor, so the field is null until the dialog has been
		// created.
		couponFilePath = CommonConfig.getCouponFilePath();
        bindClicks();
    }

	public void setCoupon(CouponInfos coupon) {
		this.coupon = coupon;
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Must run after onCreate has found the views, since each line dereferences one of them.
	 */
	public void bindClicks() {

    	closeButton.setOnClickListener(view->onCloseClick(view));

    	useButton.setOnClickListener(view->onUseClick(view));

		wxLayout.setOnClickListener(view->onWxClick(view));

		alipayLayout.setOnClickListener(view->onAlipayClick(view));

	}
}
