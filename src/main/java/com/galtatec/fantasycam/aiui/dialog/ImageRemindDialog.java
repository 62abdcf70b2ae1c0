/*
 * Shows a bottom-anchored dialog that lists image examples, each row with a picture, a caption and
 * a green or error tag, plus two buttons that report a choice to a listener and close the dialog.
 * The caller supplies the rows with setTemps and the listener with setOnDialogClickListener before
 * showing. onCreate reads the list once to build the rows, and each button passes 0 or 1 to the
 * listener before dismissing.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.bean.TempImageRemindBeam;
import com.galtatec.fantasycam.network.interfaces.DialogClickListener;

import java.util.List;

public class ImageRemindDialog extends Dialog implements View.OnClickListener {

    Context context;
    List<TempImageRemindBeam> temps;
    LinearLayout listContainer;

    DialogClickListener clickListener;

    public ImageRemindDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Call this before the dialog is first shown, because the list is read only in onCreate, so
     * later changes neither add nor remove rows.
     */
    public void setTemps(List<TempImageRemindBeam> temps) {
        this.temps = temps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_remind);

        Window win = getWindow();
        if (win != null) {
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            win.setWindowAnimations(R.style.BottomAnimStyle);
            win.setGravity(Gravity.BOTTOM);
        }

        listContainer = findViewById(R.id.ll_params);

        LayoutInflater inflater = LayoutInflater.from(context);
        // A null or empty list adds no rows, and the two buttons still work.
        if (temps != null && !temps.isEmpty()) {
            for (TempImageRemindBeam temp :
                    temps) {
                // Each row is inflated with attachToRoot false so the container's layout params
                // apply, then added explicitly at the end of the loop, giving one row per entry in
                // list order.
                View itemView = inflater.inflate(R.layout.item_img_remind, listContainer, false);
                ImageView image = itemView.findViewById(R.id.iv_temp_1);
                ImageView img_tag = itemView.findViewById(R.id.iv_img_tag);
                TextView contentText = itemView.findViewById(R.id.tv_temp_title);
                image.setImageResource(temp.getImageSource());
                contentText.setText(temp.getContent());
                if (temp.isTrue()) {
                    img_tag.setImageResource(R.mipmap.icon_select_green);
                } else {
                    img_tag.setImageResource(R.mipmap.icon_select_error);
                }
                listContainer.addView(itemView);
            }
        }

        // The take-photo button reports 0 and the import button reports 1. The listener is called
        // unconditionally, so it must be set before the user can tap either button.
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(0);
                dismiss();
            }
        });

        findViewById(R.id.btn_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(1);
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    public void setOnDialogClickListener(DialogClickListener onDialogClickL) {
        this.clickListener = onDialogClickL;
    }
}
