/*
 * Shows a "contact us" screen with a title and the contact number supplied by GrayControlManager.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.manager.GrayControlManager;

/**
 * 联系我们
 */
public class ContactActivity extends BaseActivity {
    LinearLayout rootLayout;
    TextView titleTextView,phoneTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.m_root_ll);
        phoneTextView = (TextView) findViewById(R.id.m_phone_tv);
        titleTextView = (TextView) findViewById(R.id.m_title_tv);

        // The title bar is configured on the root layout before the title text is set.
        setupTitleBar(rootLayout);
        titleTextView.setText("联系我们");
        // The number comes from GrayControlManager, not from the layout.
        phoneTextView.setText(GrayControlManager.getInstance().getContactNumber());
    }
}
