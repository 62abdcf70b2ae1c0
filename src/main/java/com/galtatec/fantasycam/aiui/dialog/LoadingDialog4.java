/*
 * Wraps a ZLoadingDialog as a spinner with hint text that the user cannot dismiss. The constructor
 * sets up the whole dialog, and showDialog, dismiss and cancel pass through to it. A click on the
 * loading view cancels it and then reports onCancel. updateProgress posts its hint change to the
 * UI thread, so it may be called from a worker thread.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

/**
 * 说明： 等待Dialog
 */
public class LoadingDialog4 {

    /**
     * Must be an Activity, because notifyUi and updateProgress cast it in order to post work to
     * the UI thread.
     */
    private Context context;

    private LoadingListener loadListener;

    private Dialog dialog;

    private ZLoadingDialog mLoadingView;

    /**
     * The listener may be null, since the click handler checks it before use.
     */
    public LoadingDialog4(Context context, String content, LoadingListener listener) {
        this.context = context;
        this.loadListener = listener;
        mLoadingView = new ZLoadingDialog(context);
        mLoadingView.setLoadingBuilder(Z_TYPE.CIRCLE_CLOCK)
                .setLoadingColor(Color.parseColor("#BD8DFF"))
                .setHintText(content)
                .setHintTextSize(16f)
                .setDurationTime(0.5)
                .setCancelable(false)
                .setDialogBackgroundColor(Color.parseColor("#cc111111"))
                .setOnClickListener(new View.OnClickListener() {
                     @Override
                    public void onClick(View v) {
                        // The dialog is cancelled before the listener is told, so the listener
                        // sees it already cancelled.
                        LoadingDialog4.this.cancel();
                        if (loadListener != null) {
                            loadListener.onCancel();
                        }
                    }
                });
                // Touches outside the dialog and the back key are both turned off.
                mLoadingView.setCanceledOnTouchOutside(false);
                mLoadingView.setCancelable(false);
                mLoadingView.setHintTextColor(Color.parseColor("#ffffff"));

    }

    private void startProgressSimulation() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    for (int i = 0; i <= 100; i++) {
                        Thread.sleep(65);
                        updateProgress(i);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }


    public void notifyUi() {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    public void showDialog() {
        mLoadingView.show();
    }

    public void dismiss() {
        mLoadingView.dismiss();
    }

    public void cancel() {
        mLoadingView.cancel();
    }

    public void updateProgress(final int progress) {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Values below 99 show the processing text with a percentage, so 42 gives
                // "处理中42%"; 99 and above switch to the near-finished text.
                if(progress < 99) {
                    mLoadingView.setHintText("处理中" + progress + "%");
                }else{
                    mLoadingView.setHintText("即将完成。。。");
                }
            }
        });
    }

    /**
     * onCancel is called after a click has cancelled the dialog.
     */
    public interface LoadingListener {
        void onCancel();

        void onFinished();
    }
}
