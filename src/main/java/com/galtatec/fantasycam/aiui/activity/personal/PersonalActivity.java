/*
 * Shows the top-level list of personal information categories as three ListViews. Each list has
 * its own PersonalAdapter in type 1 with a fixed label array. Tapping a row opens
 * Personal2Activity with an integer "type" extra. Each click handler turns the row position into
 * that number by adding a fixed offset, so the four rows map in order to types 0 through 3.
 */
package com.galtatec.fantasycam.aiui.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.aiui.adapter.PersonalAdapter;

public class PersonalActivity extends BaseActivity {

    PersonalAdapter userInfoAdapter,useAdapter,deviceAdapter;


    /**
     * There are four labels across the three arrays, and their order sets the type numbers. Keep
     * them in step with the branches in Personal2Activity.loadInfos.
     */
    String[] userInfoItems = {"用户基本信息"};
    String[] useItems = {"使用记录","设备内容读取"};
    String[] deviceItems = {"设备属性信息"};


    LinearLayout rootLayout;
    TextView titleView;
    ListView personalListView;
    ListView useListView;
    ListView deviceListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.m_root_ll);
        titleView = (TextView) findViewById(R.id.m_title_tv);
        personalListView = (ListView) findViewById(R.id.m_personal_lv);
        useListView = (ListView) findViewById(R.id.m_use_lv);
        deviceListView = (ListView) findViewById(R.id.m_device_lv);
        setupTitleBar(rootLayout);
        titleView.setText("个人信息收集清单");
        userInfoAdapter = new PersonalAdapter(this);
        userInfoAdapter.setInfos(userInfoItems);
        userInfoAdapter.setType(1);
        personalListView.setAdapter(userInfoAdapter);

        useAdapter = new PersonalAdapter(this);
        useAdapter.setInfos(useItems);
        useAdapter.setType(1);
        useListView.setAdapter(useAdapter);

        deviceAdapter = new PersonalAdapter(this);
        deviceAdapter.setInfos(deviceItems);
        deviceAdapter.setType(1);
        deviceListView.setAdapter(deviceAdapter);

        personalListView.setOnItemClickListener((parent, view, position, id) -> {
            onPersonalItemClick(parent, view, position, id);
        });
        useListView.setOnItemClickListener((parent, view, position, id) -> {
            onUseItemClick(parent, view, position, id);
        });
        deviceListView.setOnItemClickListener((parent, view, position, id) -> {
            onDeviceItemClick(parent, view, position, id);
        });
    }

    private void onUseItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Use-list rows follow the single user-info row, so position 0 gives type 1 and position 1
        // gives type 2.
        int p = position + 1;
        openDetail(p);
    }

    private void onDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Offset 3 skips the three earlier rows, so the one device row opens type 3.
        int p = position + 3;
        openDetail(p);
    }

    private void onPersonalItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The user-info list has one row, so the position is ignored and type 0 is always sent.
        openDetail(0);
    }

    private void openDetail(int p) {
        Intent intent = new Intent(PersonalActivity.this, Personal2Activity.class);
        intent.putExtra("type", p);
        startActivity(intent);
    }

}
