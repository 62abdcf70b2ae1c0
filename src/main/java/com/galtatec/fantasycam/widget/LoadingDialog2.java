package com.galtatec.fantasycam.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtatec.fantasycam.R;

/**
 * Non-cancelable wait dialog shown while files upload. The upload reports no progress to it, so
 * the bar runs indeterminate and the percent text is hidden.
 */
public class LoadingDialog2 extends AlertDialog {

    public LoadingDialog2(Context context) {
        super(context, R.style.Loading_Layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_loading2);
            TextView infoText = window.findViewById(R.id.txt_info);
            ProgressBar progressBar = window.findViewById(R.id.progress_bar);
            window.findViewById(R.id.progress_tv).setVisibility(View.GONE);
            infoText.setText("上传中,请稍后");
            progressBar.setIndeterminate(true);
        }
    }
}
