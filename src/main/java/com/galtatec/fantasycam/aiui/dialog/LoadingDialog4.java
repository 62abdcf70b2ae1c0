package com.galtatec.fantasycam.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zyao89.view.zloading.Oo;
import com.zyao89.view.zloading.u30070u3007oO08;

/**
 * 说明： 等待Dialog
 */
public class LoadingDialog4 {

    private Context context;

    private LoadingListener loadListener;

    private Dialog dialog;

    private u30070u3007oO08 mLoadingView;

    public LoadingDialog4(Context context, String content, LoadingListener listener) {
        this.context = context;
        this.loadListener = listener;
        mLoadingView = new u30070u3007oO08(context);
        mLoadingView.o0oO0o0(Oo.CIRCLE_CLOCK)
                .〇o0008(Color.parseColor("#BD8DFF"))
                .oo(content)
                .O88(16f)
                .〇〇ooO80(0.5)
                .O〇Oo〇0O00(false)
                .o〇0o(Color.parseColor("#cc111111"))
                .〇〇0〇Oo8(new View.OnClickListener() {
                     @Override
                    public void onClick(View v) {
                        // A tap on the loading view goes through cancel().
                        LoadingDialog4.this.cancel();
                    }
                });
                mLoadingView.〇O88〇〇〇(false);
                mLoadingView.O〇Oo〇0O00(false);
                mLoadingView.〇oOOo8(Color.parseColor("#ffffff"));

    }

    /**
     * Waits 1.5 s, then reports 0 through 100 at 65 ms each, about 8.1 s in all. It runs on its
     * own thread, and an interrupt stops it.
     */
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

    public void dismiss() {
        mLoadingView.oO0();
    }

    public void cancel() {
        mLoadingView.Oo();
    }

    /**
     * May be called from any thread; the text change is posted to the UI thread. context must be
     * an Activity.
     */
    public void updateProgress(final int progress) {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // 0–98 show a percentage; 99 and above show the closing text.
                if(progress < 99) {
                    mLoadingView.oo("处理中" + progress + "%");
                }else{
                    mLoadingView.oo("即将完成。。。");
                }
            }
        });
    }

    public interface LoadingListener {
        void onCancel();

        void onFinished();
    }
}
