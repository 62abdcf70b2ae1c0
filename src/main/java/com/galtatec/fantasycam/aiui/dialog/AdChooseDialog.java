/*
 * Shows a dialog that lets the user unlock something either by watching a set number of reward
 * videos or by taking VIP, and reports that choice to an OnChooseListener before closing. The
 * constructors only store the activity and the counts. onCreate finds the views, builds the
 * progress label on the ad button, sizes the window and binds the clicks. If the ad strategy
 * allows a feed ad for the "Feed_Android_Dialog" slot, onCreate also loads one into the frame
 * container.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavik.ad.gromore.manager.AdStrategyManager;
import com.ixvavik.ad.gromore.manager.FeedAdManager;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.ChargeManager;
import com.galtatec.fantasycam.utils.Utils;

public class AdChooseDialog extends Dialog {

	TextView titleView;
	TextView contentView;
	String contentText;
	ImageView closeButton;
	TextView vipButton;
	TextView adButton;
	private FrameLayout adContainer;

	OnChooseListener listener;
	Activity activity;
	/**
	 * Number of videos needed to unlock; zero or less leaves the ad button with the text from its
	 * layout.
	 */
	int rewardCount;
	/**
	 * Videos already watched, never below zero after construction.
	 */
	int finishedCount;

	public AdChooseDialog(Activity mActivity, int total) {
		this(mActivity, total, 0);
	}

	public AdChooseDialog(Activity mActivity, int total, int remind) {
        super(mActivity, R.style.DialogStyle);
		activity = mActivity;
		rewardCount = total;
		// A negative remind becomes 0, so the progress label cannot show a negative count.
		finishedCount = Math.max(0, remind);
	}


    /**
     * Dismisses without calling the listener, so neither choice is reported.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Reports 1 for the VIP choice; the dialog closes whether or not a listener was set.
     */
    private void onVipClick(View view) {
		if (listener!=null) {
			listener.onChoose(1);
		}
        dismiss();
    }


	/**
	 * Reports 0 for the watch-video choice, then closes.
	 */
	private void onAdClick(View view) {
		if (listener!=null) {
			listener.onChoose(0);
		}
		dismiss();
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choose_ad);
		closeButton = findViewById(R.id.iv_dialog_close);
		contentView = findViewById(R.id.tv_dialog_content);
		vipButton = findViewById(R.id.tv_dialog_vip);
		adButton = findViewById(R.id.tv_dialog_ad);
		adContainer = findViewById(R.id.fl_ad);

		if (!TextUtils.isEmpty(contentText)){
			contentView.setText(contentText);
		}
        if (rewardCount>0){
			// Inside this branch rewardCount is already positive, so max equals it; watched is
			// capped at max, e.g. total 3 and remind 5 gives the label "观看3次视频解锁（3/3）".
			int max = Math.max(0, rewardCount);
			int watched = Math.min(finishedCount, max);
			adButton.setText("观看"+max+"次视频解锁（"+watched + "/" + max+"）");
		}
        // Width is the screen width minus 60dp; height wraps the content.
        getWindow().setLayout(Utils.getScreenW(activity) - Utils.dip2px(activity, 60), WindowManager.LayoutParams.WRAP_CONTENT);
        // Must run after the findViewById calls, because bindClicks dereferences the button
        // fields, which stay null until then.
        bindClicks();

		AdStrategyManager manager = AdStrategyManager.get(activity);
		boolean vip = ChargeManager.getInstance().hasVipStatus();
		// A feed ad loads only when ads are enabled and the strategy allows this slot for the
		// user's current VIP status; a null or empty unit id skips loading.
		if (manager.isAdEnabled() && manager.canShowFeed("Feed_Android_Dialog", vip)) {
			String feedUnitId = manager.getFeedAdId("Feed_Android_Dialog");
			if (feedUnitId != null && !feedUnitId.isEmpty()) {
				new FeedAdManager<>().loadFeedAd(activity, feedUnitId, adContainer, "Feed_Android_Dialog");
			}
		}
	}

	public void setListener(OnChooseListener listener) {
		this.listener = listener;
	}

	public void bindClicks() {
    	closeButton.setOnClickListener(view->onCloseClick(view));
		vipButton.setOnClickListener(view->onVipClick(view));
		adButton.setOnClickListener(view->onAdClick(view));
	}


	/**
	 * choose is 1 for VIP and 0 for watching videos; the dialog does not read the boolean that is
	 * returned.
	 */
	public interface OnChooseListener {
    	boolean onChoose(int choose);
	}
}
