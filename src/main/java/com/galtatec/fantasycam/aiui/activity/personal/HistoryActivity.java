/*
 * Shows the personal information records stored under the key passed in the launching intent. It
 * loads them once from PersonalInfoStore during setup and hands the list to HistoryAdapter.
 */
package com.galtatec.fantasycam.aiui.activity.personal;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.aiui.adapter.HistoryAdapter;
import com.galtatec.fantasycam.network.bean.PersonalInfo;

import java.util.List;

public class HistoryActivity extends BaseActivity {
    HistoryAdapter adapter;
    String key;
    ListView historyList;
    LinearLayout rootLayout;
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_history;
    }

    @Override
    protected void initViews() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleView = findViewById(R.id.m_title_tv);
        historyList = findViewById(R.id.m_history_lv);
        setupTitleBar(rootLayout);
        titleView.setText("个人信息收集清单");
        // The key selects which stored category of records this screen lists.
        key = getIntent().getStringExtra("key");
        // A key with nothing stored gives an empty list, so the screen then shows no rows.
        List<PersonalInfo> history = PersonalInfoStore.getInstance().loadInfo(key);
        adapter = new HistoryAdapter(this);
        adapter.setItems(history);
        historyList.setAdapter(adapter);
    }
}
