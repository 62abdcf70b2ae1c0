/*
 * Shows the signed-in user's name, phone and Weixin from the shared UserProfile and lets the user
 * edit the name. Tapping save copies the typed name, the profile's existing phone and the
 * displayed Weixin back into the profile, saves it locally, then hands the update to UserService;
 * success posts a refresh event and closes the screen. A separate logout routine blanks the
 * profile and VIP settings in a similar way.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hwangjr.rxbus.RxBus;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.UserService;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.StringUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class UserInfoActivity extends BaseActivity {
    EditText phoneEdit;
    TextView wechatView;
    EditText usernameEdit;
    LinearLayout rootLayout;
    TextView rightView;
    TextView titleView;
    /**
     * Filled by the save click just before saveUserInfo reads them.
     */
    String phone;
    String username;

    /**
     * The local profile is saved before the update call, so it keeps the new values even when the
     * update reports failure; a failure only shows the message and leaves the screen open.
     */
    private void saveUserInfo() {
        UserProfile.getInstance().name = username;
        UserProfile.getInstance().telephone = phone;
        UserProfile.getInstance().weixin = wechatView.getText().toString();
        UserProfile.getInstance().save();
        UserService service = new UserService(UserInfoActivity.this);
        service.updateUserInfo(new UserService.UpdateUserCallback() {
            @Override
            public void onFailed(String message) {
                UserInfoActivity.this.showText(message);

            }

            @Override
            public void onSuccess(String resultStr) {
                RxBus.get().post("refresh", new CouponEvent("userinfo"));
                UserInfoActivity.this.showText("保存成功");
                finish();
            }
        });
    }

    /**
     * Blanks the same profile fields as UnregisterActivity.clearLocalData plus deviceId, but
     * leaves authUnionId and deletes no files; the "refresh" post lets subscribed screens reload
     * before this one finishes.
     */
    private void logout() {
        UMShareAPI.get(UserInfoActivity.this).deleteOauth(UserInfoActivity.this, SHARE_MEDIA.WEIXIN, null);
        UserProfile.getInstance().name = "";
        UserProfile.getInstance().email = "";
        UserProfile.getInstance().sex = 2;
        UserProfile.getInstance().qq = "";
        UserProfile.getInstance().telephone = "";
        UserProfile.getInstance().weixin = "";
        UserProfile.getInstance().photo = "";
        UserProfile.getInstance().netCoins = 0;
        UserProfile.getInstance().authName = "";
        UserProfile.getInstance().authPassword = "";
        UserProfile.getInstance().province = "";
        UserProfile.getInstance().city = "";
        UserProfile.getInstance().area = "";
        UserProfile.getInstance().serverUpdateIndex = "";
        UserProfile.getInstance().authPassword = "";
        UserProfile.getInstance().userId = "";
        UserProfile.getInstance().sid = "";
        UserProfile.getInstance().deviceId = "";
        UserProfile.getInstance().musicIds = new ArrayList<>();
        UserProfile.getInstance().serverUpdateIndex = "";
        UserProfile.getInstance().save();
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        RxBus.get().post("refresh", new CouponEvent("userinfo"));
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.m_root_ll);
        titleView = (TextView) findViewById(R.id.m_title_tv);
        rightView = (TextView) findViewById(R.id.m_right_tv);
        usernameEdit = (EditText) findViewById(R.id.m_username_et);
        phoneEdit = (EditText) findViewById(R.id.m_phone_et);
        wechatView = (TextView) findViewById(R.id.m_wx_tv);
        setupTitleBar(rootLayout);
        titleView.setText("用户资料");
        rightView.setVisibility(View.VISIBLE);
        rightView.setTextColor(ContextCompat.getColor(this, R.color.title_color));

        // A null name shows as empty text.
        usernameEdit.setText(UserProfile.getInstance().name == null ? "" : UserProfile.getInstance().name);

        // A bound number is shown as-is; without one the field shows a placeholder prompt instead.
        if (!StringUtil.isEmpty(UserProfile.getInstance().telephone)) {
            phoneEdit.setFocusable(false);
            phoneEdit.setText(UserProfile.getInstance().telephone);
        } else {
            phoneEdit.setText("绑定手机号");
            phoneEdit.setFocusable(true);
        }
        // Whichever branch ran, focus is switched off here, so the phone field is display-only
        // either way.
        phoneEdit.setFocusable(false);
        if (UserProfile.getInstance().weixin != null) {
            wechatView.setText(UserProfile.getInstance().weixin);
        } else {
            wechatView.setText("");
        }
        // The name is the field the user edits; the phone is bound by login, not typed here.
        findViewById(R.id.save_tv).setOnClickListener(v -> {
            username = usernameEdit.getText().toString();
            // Taking the phone from the profile rather than the field keeps the placeholder text
            // from ever being saved as a number.
            phone = UserProfile.getInstance().telephone;
            saveUserInfo();
        });
        onInitDone();


    }

    /**
     * Empty hook invoked as the last step of initViews.
     */
    public void onInitDone() {

    }
}
