/*
 * Builds a general confirm dialog in two phases. The fluent setters only record title, message,
 * button texts, colors and listeners, and `onCreate` reads those fields once to fill the views and
 * show or hide them. Setters therefore take effect only if called before the dialog is first
 * created. Each button runs its optional listener and then dismisses. A missing title removes the
 * title row and gives the message block 30dp margins, and a missing message removes the message
 * block.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.utils.Utils;

public class ConfirmDialog extends Dialog {

    private CharSequence titleText;
    private CharSequence messageText;
    private CharSequence negativeText;
    private boolean positiveVisible;
    private boolean negativeVisible;
    private CharSequence positiveText;
    private Context context;
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private View dividerLine;
    private RelativeLayout titleLayout;
    RelativeLayout messageLayout;
    /**
     * Gravity for the message block, centered both ways by default. `onCreate` applies it only
     * when a message is present.
     */
    int gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    private android.view.View.OnClickListener negativeListener;
    private android.view.View.OnClickListener positiveListener;
    int positiveBackground;
    int positiveTextColor;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        messageText = message;
        return this;
    }

    /**
     * Sets `negativeVisible`, but `onCreate` still hides the button when the text is null or
     * empty. For example, `setNegativeButton("", l)` leaves it hidden.
     */
    public ConfirmDialog setNegativeButton(CharSequence text, android.view.View.OnClickListener l) {
        negativeVisible = true;
        negativeText = text;
        negativeListener = l;
        return this;
    }

    public ConfirmDialog setTitleText(CharSequence str) {
        titleText = str;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        getWindow().setLayout(Utils.getScreenW(context) - 30, ViewGroup.LayoutParams.WRAP_CONTENT);

        titleLayout = findViewById(R.id.titleLayout);
        messageLayout = findViewById(R.id.msgLayout);

        titleView = findViewById(R.id.title);
        // With no title, the message block takes new params with 30dp top and bottom margins so it
        // keeps its spacing without the title row. The cast assumes the block's parent is a
        // `LinearLayout`.
        if(titleText == null || TextUtils.isEmpty(titleText.toString())){
            titleLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)messageLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = Utils.dip2px(context,30);
            layoutParams.bottomMargin = Utils.dip2px(context,30);
            messageLayout.setLayoutParams(layoutParams);
        }else{
            titleView.setText(titleText);
        }


        messageView = findViewById(R.id.message);
        if(messageText==null || TextUtils.isEmpty(messageText.toString())){ //没有提示文案则隐藏文案区域
            messageLayout.setVisibility(View.GONE);
        }else {
            // Gravity is applied only in this branch, so it has no effect on an empty message.
            messageLayout.setGravity(gravity);
            messageView.setText(messageText);
        }

        dividerLine = findViewById(R.id.line);
        negativeButton = findViewById(R.id.negative);
        // The negative button and the divider are shown only when there is negative text. The flag
        // checks at the end can still hide them.
        if (negativeText != null && !TextUtils.isEmpty(negativeText.toString())) {
            negativeButton.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
        // The caller's listener runs before `dismiss`, so it sees the dialog still showing. A null
        // listener just dismisses.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });

        positiveButton = findViewById(R.id.positive);
        // `positiveBackground` is a resource id. A value of 0 is passed to `setBackgroundResource`
        // as 0, which clears the background.
        positiveButton.setBackgroundResource(positiveBackground==0?0:positiveBackground);
        // `positiveTextColor` is a color resource id, not a color value, because it goes through
        // `ContextCompat.getColor`. A value of 0 falls back to `R.color.theme_color`.
        positiveButton.setTextColor(ContextCompat.getColor(context,positiveTextColor==0?R.color.theme_color:positiveTextColor));
        // A null positive text is shown as an empty string.
        positiveButton.setText(positiveText == null ? "" : positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });

        // These checks run last, so they override the text-based choice above. Hiding either
        // button also hides the divider, so the divider shows only when both buttons are visible
        // and the negative text is non-empty.
        if (!positiveVisible) {
            positiveButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }

        if (!negativeVisible) {
            negativeButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
    }

    /**
     * `backcolor` is a resource id for `setBackgroundResource`, and `textColor` is a color
     * resource id. Passing 0 for either keeps the defaults chosen in `onCreate`.
     */
    public ConfirmDialog setPositiveButton(CharSequence text,int backcolor,int textColor, android.view.View.OnClickListener l) {
        positiveVisible = true;
        positiveText = text;
        positiveBackground = backcolor;
        positiveTextColor = textColor;
        positiveListener = l;
        return this;
    }
}
