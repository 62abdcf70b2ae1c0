/*
 * Shows one stored history record, looked up by an id from the launching intent, and lets the user
 * copy its text to the clipboard.
 */
package com.galtatec.fantasycam.aiui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.db.AppDatabase;
import com.galtatec.fantasycam.db.result.RecordResult;
import com.galtatec.fantasycam.manager.ClipboardHelper;

public class ShowHistoryRecordsActivity extends BaseActivity implements ChatApiAction {
    public static final String EXTRA_KEY_RECORD_ID = "KEY_SHOW_HISTORY_RECORD";
    TextView titleText;
    LinearLayout rootLayout;
    TextView historyRecordText;
    Button showButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_history_records;
    }

    @Override
    protected void initViews() {
        rootLayout = findViewById(R.id.m_root_ll);
        historyRecordText = findViewById(R.id.show_history_records_text);
        showButton = findViewById(R.id.show_history_records_btn);
        titleText = findViewById(R.id.m_title_tv);

        titleText.setText("历史记录");
        ImmersionBar.with(this)
                .O8〇oO0(rootLayout)
                .〇O0〇O(true)
                .〇oO0O(true)
                .Oo〇OO〇〇(16)
                .〇8();

        // getIntExtra reads an int extra, which is widened to long; a missing extra yields -1,
        // skips the lookup and leaves the text view as laid out.
        long intent = getIntent().getIntExtra(EXTRA_KEY_RECORD_ID, -1);
        if (intent != -1) {
            // The LiveData observation is bound to this activity's lifecycle. Each change sets the
            // text again, and a null result leaves the previous text in place.
            AppDatabase.getPersonalTypeDao().getRecordById(intent).observe(this, new Observer<RecordResult>() {
                @Override
                public void onChanged(RecordResult recordResult) {
                    if (recordResult != null) {
                        historyRecordText.setText(recordResult.content);
                    }
                }
            });
        }
        setupClickListeners();
    }

    public void setupClickListeners() {
        showButton.setOnClickListener(v -> onShareClick(v));
    }

    private void onShareClick(View v) {
        // Copies whatever the text view shows at the time of the click, so a click before the
        // record loads copies the layout's initial text.
        ClipboardHelper.getInstance().copyText(this,historyRecordText.getText().toString());
    }
}
