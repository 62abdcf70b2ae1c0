/*
 * Shows a non-cancellable progress dialog whose bar and percentage advance on a timer rather than
 * from real work, moving through three title stages. startFakeProgress drives it: each posted tick
 * adds one percent and reschedules itself, and on reaching the bar's maximum it switches to the
 * next title and a slower speed. dismiss resets the title, bar and text and clears pending ticks,
 * so the next show starts at zero. Call startFakeProgress on a thread with a Looper, since new
 * Handler() binds to the calling thread, and only after the dialog has been shown, since the ticks
 * write to views found in onCreate.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.action.LoadingAction;

public class LoadingDialog2 extends AlertDialog implements LoadingAction {
    private TextView mTitleTv;
    private TextView mProgressTv;
    private ProgressBar mProgressView;
    private boolean isShowText = true;
    private String mText = "生成中,请稍后";

    private Handler mProgressHandler;
    private int mCurrentProgress = 0;
    private int mTitleIndex = 0;
    /**
     * Static and reassigned by startFakeProgress, so the delay is shared by every instance of this
     * dialog: setting a speed on one changes the tick rate of another.
     */
    private static int DELAY_TIME = 60;
    private static final int PROGRESS_INCREMENT = 1;
    private String[] mTitles = new String[]{"生成中,请稍后", "优化中,请稍后", "合并中,请稍后"};

    Context context;

    public LoadingDialog2(@NonNull Context context) {
        super(context, R.style.Loading_Layout);
        this.context = context;
    }

    public LoadingDialog2(@NonNull Context context, String strInfo) {
        super(context, R.style.Loading_Layout);
        this.context = context;
        mText = strInfo;
    }

    public void showDialog() {
        if (!this.isShowing()) {
            this.show();
            // Uses LoadingAction's postDelayed to make the dialog non-cancellable 10000 ms after
            // it is shown.
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog2.this.setCancelable(false);
                }
            }, 10000);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mTitleIndex = 0;
        mCurrentProgress = 0;
        mTitleTv.setText(mTitles[0]);
        mProgressView.setProgress(mCurrentProgress);
        mProgressTv.setText(String.format("%d%%", mCurrentProgress));
        // the handler only exists once startFakeProgress has run
        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacksAndMessages(null);
        }

        removeAllCallbacks();
    }

    public void showDialogWithText(String text) {
        mText = text;
        if (mTitleTv != null) {
            mTitleTv.setText(text);
        }
        if (!this.isShowing()) {
            this.show();
        }
    }

    public void hideDialog() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    public void setTextGone() {
        isShowText = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.dialog_loading2);
            this.mTitleTv = window.findViewById(R.id.txt_info);
            this.mProgressTv = window.findViewById(R.id.progress_tv);
            this.mProgressView = window.findViewById(R.id.progress_bar);
            if (!isShowText) {
                this.mTitleTv.setVisibility(View.GONE);
            }
            this.mTitleTv.setText(mText);
        }
        setCancelable(false);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Speeds 0, 1 and 2 map to 60, 600 and 1000 ms per tick, and any other value keeps the
     * previous static delay. Each call posts one tick, so calling it while a chain is already
     * running starts a second chain and doubles the rate.
     */
    public void startFakeProgress(int speed) {
        if (mProgressHandler == null) {
            mProgressHandler = new Handler();
        }
        switch (speed) {
            case 0:
                DELAY_TIME = 60;
                break;
            case 1:
                DELAY_TIME = 600;
                break;
            case 2:
                DELAY_TIME = 1000;
                break;
            default:
                break;
        }
        mProgressHandler.postDelayed(new Runnable() {
            @Override
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            public void run() {
                mCurrentProgress += PROGRESS_INCREMENT;
                // In the last stage, progress holds at 99 and the dialog becomes cancellable.
                // While the bar's maximum is above 99, the tick keeps rescheduling every second
                // until dismiss clears the handler.
                if (speed == 2 && mCurrentProgress >= 99) {
                    mCurrentProgress = 99;
                    setCancelable(true);
                }
                mProgressView.setProgress(mCurrentProgress);
                mProgressTv.setText(String.format("%d%%", mCurrentProgress));
                if (mCurrentProgress < mProgressView.getMax()) {
                    startFakeProgress(speed);
                } else {
                    // The check uses speed, not mTitleIndex. Started with speed 0, the stages run
                    // as title 0 at 60 ms, title 1 at 600 ms, then title 2 at 1000 ms. Started
                    // with speed 1, titles 0 and 1 both run at 600 ms before title 2 at 1000 ms.
                    // Started with speed 2, there is no stage change.
                    if (speed < mTitles.length - 1) {
                        mTitleIndex++;
                        mTitleTv.setText(mTitles[mTitleIndex]);
                        mCurrentProgress = 0;
                        mProgressView.setProgress(mCurrentProgress);
                        startFakeProgress(mTitleIndex);
                    }
                }
            }
        }, DELAY_TIME);
    }

    private void hideDialogDelay() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
