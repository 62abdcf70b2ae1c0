/*
 * Shows a loading dialog with an animated GIF and a line of text, built from a layout set into the
 * dialog's window. Text and visibility choices made before the first show are kept in fields and
 * applied in onCreate, while later text changes go straight to the view. onStart then loads the
 * GIF, so the animation is loaded again each time the dialog starts.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.galtatec.fantasycam.R;

public class LoadingDialog extends AlertDialog {
    private TextView mTextView;
    private ImageView mImageView;
    private ProgressBar mProgressView;
    /**
     * Read only in onCreate, so setTextGone must be called before the dialog is first shown for
     * the text to be hidden.
     */
    private boolean isShowText = true;
    private String mText = "合成中...";
    Context context;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.Loading_Layout);
        this.context = context;
    }

    public LoadingDialog(@NonNull Context context, String strInfo) {
        super(context, R.style.Loading_Layout);
        this.context = context;
        mText = strInfo;
    }

    /**
     * The isShowing guard keeps repeated calls from showing the dialog twice; hideDialog mirrors
     * this for dismiss.
     */
    public void showDialog() {
        if (!this.isShowing()) {
            this.show();
        }
    }

    /**
     * Before the first show the text view does not exist yet. The text passed here is then kept
     * in mText, which onCreate shows.
     */
    public void showDialogWithText(String text) {
        mText = text;
        if (mTextView != null) {
            mTextView.setText(text);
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
        // Applied on every creation, so the back key can close the dialog. onBackPressed passes
        // straight to the superclass.
        setCancelable(true);
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_loading);
            this.mTextView = window.findViewById(R.id.txt_info);
            this.mImageView = window.findViewById(R.id.imageView);
            if (!isShowText) {
                this.mTextView.setVisibility(View.GONE);
            }
            this.mTextView.setText(mText);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Uses the mImageView found in onCreate, which runs before onStart when the dialog is
        // first shown. Glide takes its context from the image view itself.
        Glide.with(mImageView.getContext())
                .asGif()
                .load(R.drawable.loading)
                .into(mImageView);
    }

    private void hideDialogDelay() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
