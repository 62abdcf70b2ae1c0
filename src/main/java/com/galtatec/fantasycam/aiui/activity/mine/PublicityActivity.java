/*
 * Static screen titled 算法备案公示: it binds the root and title views from activity_publicity, lets
 * BaseActivity set up the title bar on the root, and sets the title text.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;

public class PublicityActivity extends BaseActivity {

    LinearLayout rootLayout;
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_publicity;
    }

    @Override
    protected void initViews() {
        rootLayout = this.findViewById(R.id.m_root_ll);
        titleView = this.findViewById(R.id.m_title_tv);
        this.setupTitleBar(rootLayout);

        titleView.setText("算法备案公示");
    }
}
