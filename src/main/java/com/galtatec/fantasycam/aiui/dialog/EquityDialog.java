/*
 * Shows a full-width, centered dialog with one picture and a close control that dismisses it.
 * `onCreate` sizes the window and then loads into `picView` the URL returned by
 * `GrayControlManager.getEquityPicUrl`. When that URL is empty, no load is made and the image view
 * keeps what the layout gives it.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.manager.GrayControlManager;
import com.galtatec.fantasycam.utils.StringUtil;

public class EquityDialog extends Dialog {

    ImageView picView;

    public EquityDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity);

        picView = findViewById(R.id.show_equity_pic);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置对话框大小
        window.setGravity(Gravity.CENTER);

        // Both loaders run after `picView` is found, since the Glide call needs a non-null view.
        loadNothing();
        loadEquityPic();

        findViewById(R.id.dialog_equity_close).setOnClickListener((View v) -> {
            onCloseClicked(v);
        });
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void loadNothing() {
    }

    private void loadEquityPic() {
        String url = GrayControlManager.getInstance().getEquityPicUrl();
        // An empty URL skips the request entirely instead of handing Glide an empty model.
        if (!StringUtil.isEmpty(url)) {
            // `SIZE_ORIGINAL` for both sides makes Glide decode the image at its own pixel size
            // rather than scaling it to the view's measured bounds.
            Glide.with(picView).load(url)
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .into(picView);
        }
    }
}
