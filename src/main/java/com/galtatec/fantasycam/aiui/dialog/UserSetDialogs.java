/*
 * Holds a bottom dialog for choosing a gender and an age option. The constructor builds the sheet,
 * lists DataManager's age options in a three-column grid, and preselects the gender and age saved
 * in SPUtils. The chosen gender is kept only as which of the two highlight images is visible, and
 * Apply reads it back from there. Apply saves both choices, shows a confirmation, posts a refresh
 * event on RxBus and dismisses; with no age selected it only shows a prompt.
 */
package com.galtatec.fantasycam.aiui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.action.DialogAnimation;
import com.galtatec.fantasycam.aiui.adapter.rv.UserSetAgeRVAdapter;
import com.galtatec.fantasycam.manager.DataManager;
import com.galtatec.fantasycam.network.bean.TextBean;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.SPUtils;

import java.util.List;

/**
 * 用户设置对话框（性别、年龄）
 */
public class UserSetDialogs {

    /**
     * Cancelling by the back key or by an outside touch is turned off, so in this class only Apply
     * dismisses the dialog.
     */
    public final static class UserSetDialog extends BaseDialog2.BaseDialog2Builder<UserSetDialog> implements ChatApiAction {

        /**
         * Visible exactly when girl is selected, because selectGirl and selectBoy always set this
         * pair to opposite states.
         */
        private final ImageView girlImage;
        private final ImageView boyImage;

        public UserSetDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_user_set);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(DialogAnimation.BOTTOM_ANIM);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            girlImage = findViewById(R.id.bg_girl_iv);
            boyImage = findViewById(R.id.bg_boy_iv);
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            List<TextBean> ageData = DataManager.getInstance().getAgeOptions();
            UserSetAgeRVAdapter adapter = new UserSetAgeRVAdapter();
            adapter.submitList(ageData);
            // The lambda passes along the typed adapter, so the static handler can call
            // toggleSelection on it without a cast.
            adapter.setOnItemClickListener((adapter1, view, position) -> onAgeItemClick(adapter, adapter1, view, position));
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            findViewById(R.id.girl_iv).setOnClickListener(this::onGirlIconClick);
            findViewById(R.id.girl_tv).setOnClickListener(this::onGirlTextClick);
            findViewById(R.id.boy_iv).setOnClickListener(this::onBoyIconClick);
            findViewById(R.id.boy_tv).setOnClickListener(this::onBoyTextClick);
            findViewById(R.id.apply_tv).setOnClickListener((view) -> onApplyClick(adapter, view));
            // Any saved gender other than 女, including none at all, preselects boy.
            String gender = SPUtils.getGender();
            String age = SPUtils.getAge();
            if ("女".equals(gender)) {
                selectGirl();
            } else {
                selectBoy();
            }
            // Matches by title, the same form in which Apply stores the age.
            adapter.selectByTitle(age);
        }

        private void onBoyIconClick(View view) {
            selectBoy();
        }

        private void onApplyClick(UserSetAgeRVAdapter adapter, View view) {
            TextBean selectedItem = adapter.getSelectedItem();
            if (null == selectedItem) {
                showText("请选择年龄");
            } else {
                // Gender is read from which highlight is visible, so the stored value is always 女
                // or 男.
                if (girlImage.getVisibility() == View.VISIBLE) {
                    SPUtils.put("SP_KEY_SEX", "女");
                } else {
                    SPUtils.put("SP_KEY_SEX", "男");
                }
                SPUtils.put("SP_KEY_AGE", selectedItem.getTitle());
                showText("设置成功");
                // Subscribers on the refresh tag receive a CouponEvent carrying userinfo_sex, and
                // the event is posted before the dialog is dismissed.
                RxBus.get().post("refresh", new CouponEvent("userinfo_sex"));
                dismiss();
            }
        }

        private void onGirlTextClick(View view) {
            selectGirl();
        }

        private static void onAgeItemClick(UserSetAgeRVAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
            // Selection state lives in the adapter, and Apply reads it back through
            // getSelectedItem.
            adapter.toggleSelection(position);
        }

        private void selectBoy() {
            girlImage.setVisibility(View.GONE);
            boyImage.setVisibility(View.VISIBLE);
        }

        private void onBoyTextClick(View view) {
            selectBoy();
        }

        private void onGirlIconClick(View view) {
            selectGirl();
        }

        private void selectGirl() {
            girlImage.setVisibility(View.VISIBLE);
            boyImage.setVisibility(View.GONE);
        }

    }
}
