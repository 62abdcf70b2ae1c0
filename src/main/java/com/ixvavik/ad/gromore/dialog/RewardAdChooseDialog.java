/*
 * Shows a dialog offering two ways to unlock content, watching reward videos or choosing VIP, and
 * reports the pick through OnDialogClickListener before dismissing. onCreate inflates the layout,
 * fills the texts, sizes the window and wires the clicks through onClick. It then asks
 * AdStrategyManager whether a feed ad may appear in the Feed_Android_Dialog slot and, if so, loads
 * one into the frame container with FeedAdManager.
 */
package com.ixvavik.ad.gromore.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavik.ad.gromore.R;
import com.ixvavik.ad.gromore.manager.AdStrategyManager;
import com.ixvavik.ad.gromore.manager.FeedAdManager;
import com.galtatec.baseutils.utils.DimenUtils;

public class RewardAdChooseDialog extends Dialog {

    Activity context;
    boolean isVip;
    int rewardCount;
    TextView mTitleTv;
    TextView mContentTv;
    ImageView mCloseIv;
    TextView vipChooseTv;
    TextView adChooseTv;
    String content;
    private FrameLayout mFeedContainer;
    OnDialogClickListener onDialogClickListener;
    int finishedCount;

    public RewardAdChooseDialog(Activity context, boolean isVip, int rewardCount) {
        this(context, isVip, rewardCount, 0);
    }

    public RewardAdChooseDialog(Activity context, boolean isVip, int rewardCount, int finishedCount) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.rewardCount = rewardCount;
        this.isVip = isVip;
        // Negative progress is clamped to 0 so the counter text never shows a negative count.
        this.finishedCount = Math.max(0, finishedCount);
    }

    public interface OnDialogClickListener {
        /**
         * 用户点击了选择方式
         *
         * @param clickMode 0:观看广告 1:跳VIP
         */
        boolean onChoose(int clickMode);
    }


    /**
     * Depends on the views found in onCreate; calling it before then hits null fields.
     */
    public void onClick() {
        mCloseIv.setOnClickListener(view -> dismiss());
        adChooseTv.setOnClickListener(view -> {
            if (null != onDialogClickListener) {
                // The boolean that onChoose returns is ignored, and the dialog dismisses either
                // way.
                onDialogClickListener.onChoose(0);
            }
            dismiss();
        });
        vipChooseTv.setOnClickListener(view -> {
            if (null != onDialogClickListener) {
                onDialogClickListener.onChoose(1);
            }
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_choose_reward_ad);
        mCloseIv = findViewById(R.id.iv_dialog_close);
        mContentTv = findViewById(R.id.tv_dialog_content);
        vipChooseTv = findViewById(R.id.tv_dialog_vip);
        adChooseTv = findViewById(R.id.tv_dialog_ad);
        mFeedContainer = findViewById(R.id.fl_ad);
        if (!TextUtils.isEmpty(content)) {
            mContentTv.setText(content);
        }
        if (rewardCount > 0) {
            int all = Math.max(0, rewardCount);
            // Progress is capped at the total: rewardCount 3 with finishedCount 1 reads (1/3), and
            // with finishedCount 5 it reads (3/3).
            int completed = Math.min(finishedCount, all);
            adChooseTv.setText("观看" + all + "次视频解锁（" + completed + "/" + all + "）");
        }

        // The window spans the screen width minus 60dp and is as tall as its content.
        getWindow().setLayout(DimenUtils.getScreenWidth(context) - DimenUtils.dp2px(context, 60.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        onClick();
        AdStrategyManager adStrategyManager = AdStrategyManager.get(context);
        // If ads are off, the slot is not allowed for this VIP state, or no id is configured, the
        // dialog still works with its frame left empty.
        if (!adStrategyManager.isAdEnabled() || !adStrategyManager.canShowFeed("Feed_Android_Dialog", isVip)) {
            return;
        }
        String feedAdId = adStrategyManager.getFeedAdId("Feed_Android_Dialog");
        if (feedAdId == null || feedAdId.isEmpty()) {
            return;
        }
        FeedAdManager feedAdManager = new FeedAdManager();
        feedAdManager.loadFeedAd(context, feedAdId, mFeedContainer, "Feed_Android_Dialog");
    }


    /**
     * May be null, in which case the buttons only dismiss the dialog.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
