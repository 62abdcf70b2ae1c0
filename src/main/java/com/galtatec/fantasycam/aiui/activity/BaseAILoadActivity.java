/*
 * Replaces the base class's progress dialog with a LoadingDialog2 that runs fake progress. The
 * dialog is created on first use and reused after that, and both calls switch to the UI thread so
 * they can be made from any thread.
 */
package com.galtatec.fantasycam.aiui.activity;

import com.galtatec.fantasycam.action.KeyboardHelper;
import com.galtatec.fantasycam.aiui.dialog.LoadingDialog2;

public abstract class BaseAILoadActivity extends BaseActivity implements KeyboardHelper {


    protected LoadingDialog2 fakeProgressDialog;

    @Override
    public void showProgress(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fakeProgressDialog == null) {
                    fakeProgressDialog = new LoadingDialog2(BaseAILoadActivity.this);
                }
                // Progress is restarted from 0 on every show, and the message argument is not
                // used.
                fakeProgressDialog.startFakeProgress(0);
                fakeProgressDialog.show();
            }
        });
    }

    /**
     * 隐藏进度
     */
    @Override
    public void dismissProgress() {
        // Unlike the base version, this does not also dismiss the loading dialog.
        if (fakeProgressDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fakeProgressDialog.dismiss();
                }
            });
        }
    }
}
