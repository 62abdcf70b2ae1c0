/*
 * Shows a loading dialog with an animated GIF, a main message, an optional second line and a
 * cancel button. The button closes the dialog and then notifies an optional CancelListener. Text
 * set through the constructor or setContent before the first show is kept in fields and applied in
 * onCreate; after that, setContent writes to the views directly. The setters return this, so calls
 * can be chained before showDialog.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.galtatec.fantasycam.R;

public class LoadingDialog3 extends AlertDialog {
    private TextView mTextView;
    private TextView mContentView;
    private TextView cancelTv;
    private ImageView mImageView;
    private boolean isShowText = true;
    private String mText = "合成中...";
    private String mSubText = "";
    /**
     * Only decides whether the cancel button is shown. onCreate still calls setCancelable(true),
     * so the back key can close the dialog either way, and that path does not call the listener.
     */
    private boolean cancelable = true;
    private CancelListener listener;

    Context context;

    public LoadingDialog3(@NonNull Context context) {
        super(context, R.style.Loading_Layout);
        this.context = context;
    }
    public LoadingDialog3(@NonNull Context context, String strInfo) {
        super(context, R.style.Loading_Layout);
        this.context = context;
        mText = strInfo;
    }

    public LoadingDialog3(@NonNull Context context, Boolean cancelable) {
        super(context, R.style.Loading_Layout);
        this.context = context;
        this.cancelable=cancelable;
    }

    public void showDialog() {
        if (!this.isShowing()) {
            this.show();
        }
    }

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
        setCancelable(true);
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_loading_ai);
            this.mTextView = window.findViewById(R.id.txt_info);
            this.cancelTv = window.findViewById(R.id.tv_cancel);
            this.mContentView = window.findViewById(R.id.tv_sub_info);
            this.mImageView = window.findViewById(R.id.imageView);
            if (!isShowText) {
                this.mTextView.setVisibility(View.GONE);
            }
            this.mTextView.setText(mText);
            this.mContentView.setText(mSubText);
            // The second line keeps whatever visibility the layout gives it unless non-empty sub
            // text was supplied before creation.
            if (!TextUtils.isEmpty(mSubText)){
                mContentView.setVisibility(View.VISIBLE);
            }
            if (!cancelable){
                cancelTv.setVisibility(View.GONE);
            }
            // Loaded here in onCreate with the dialog's construction context, whereas
            // LoadingDialog loads its GIF in onStart.
            Glide.with(context)
                    .asGif()
                    .load(R.drawable.loading)
                    .into(mImageView);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first and then calls onCancel, so the listener runs with the
                    // dialog already closed.
                    dismiss();
                    if (listener!=null){
                        listener.onCancel();
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public LoadingDialog3 setListener(CancelListener cancelListener) {
        listener = cancelListener;
        return this;
    }

    private void hideDialogDelay() {
    }


    public LoadingDialog3 setContent(String content) {
        mText=content;
        if (mTextView!=null){
            mTextView.setText(content);

        }
        return this;
    }

    public LoadingDialog3 setContent(String content, String subContent) {
        mText=content;
        mSubText=subContent;
        if (mTextView!=null){
            mTextView.setText(content);

        }
        // Makes the second line visible even when subContent is empty, unlike onCreate, which
        // shows it only for non-empty text.
        if (mContentView!=null){
            mContentView.setText(subContent);
            mContentView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * onCancel has an empty default body, so an implementation does not need to override it.
     */
    public interface CancelListener{
        default void  onCancel(){}
    }
}
