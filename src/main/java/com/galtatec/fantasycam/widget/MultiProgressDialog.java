/*
 * Builds a non-cancelable AlertDialog with a fixed number of progress rows. Each row is a 0–100
 * ProgressBar with a percentage label beside it. The constructor inflates the layout, appends one
 * row per requested bar, and stores each row's bar and label at the same index in two parallel
 * lists. setProgressAt updates one row by that index. Back presses and outside touches do not
 * close the dialog: only the cancel text or dismissDialog does.
 */
package com.galtatec.fantasycam.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.galtatec.fantasycam.R;

import java.util.ArrayList;
import java.util.List;

public class MultiProgressDialog {
    /**
     * Parallel to progressTexts: index i in both refers to the i-th row from the top.
     */
    private List<ProgressBar> progressBars = new ArrayList<>();
    private List<TextView> progressTexts = new ArrayList<>();
    private AlertDialog dialog;
    private LinearLayout progressContainer;

    public MultiProgressDialog(Context context, int numberOfProgressBars) {
        // 创建对话框布局
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_multi_progress, null);
        progressContainer = dialogView.findViewById(R.id.progress_container);
        TextView cancelTextView = dialogView.findViewById(R.id.dialog_common_tv);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only dismisses the dialog; the owner of this dialog gets no callback.
                dismissDialog();
            }
        });

        // 循环创建指定数量的 ProgressBar
        for (int i = 0; i < numberOfProgressBars; i++) {
            LinearLayout horizontalContainer = new LinearLayout(context);
            horizontalContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            horizontalContainer.setOrientation(LinearLayout.HORIZONTAL);

            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // The max is 100, so the progress value can be shown directly as a percentage in the
            // label.
            progressBar.setMax(100);
            progressBar.setProgress(0);
            // The bar is 300 dp by 3 dp, with 20 dp side margins and 15 dp vertical margins.
            // Weight 1 hands any leftover row width to the bar, which keeps the label at the row's
            // end.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dp2px(context, 300),
                    ScreenUtils.dp2px(context, 3));
            layoutParams.setMargins(ScreenUtils.dp2px(context, 20), ScreenUtils.dp2px(context, 15), ScreenUtils.dp2px(context, 20), ScreenUtils.dp2px(context, 15));
            layoutParams.weight = 1;
            progressBar.setIndeterminate(false); // 不显示不确定进度
            progressBar.setLayoutParams(layoutParams);
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.dialog_progress_horizontal));
            TextView textView = new TextView(context);
            textView.setTextColor(context.getColor(R.color.setting_dialog_progress_color));
            textView.setText("0%"); // 初始显示进度为 0%
            horizontalContainer.addView(progressBar); // 添加到布局中
            horizontalContainer.addView(textView);

            progressContainer.addView(horizontalContainer); // 添加到布局中

            progressBars.add(progressBar);
            progressTexts.add(textView);
        }

        // 创建对话框
        dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .setCancelable(false)
                .create();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public void setProgressAt(int index, int progress) {
        // An out-of-range index is silently ignored. The label shows the raw value, while
        // ProgressBar clamps the bar to 0–100: 120 fills the bar but reads "120%".
        if (index >= 0 && index < progressBars.size()) {
            progressBars.get(index).setProgress(progress);
            progressTexts.get(index).setText(progress + "%");
        }
    }

    public void showDialog() {
        dialog.show();
    }
}
